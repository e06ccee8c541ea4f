/*
 * Holds one displayed result split into a left and a right side plus a subscript index, and passes
 * all three through a Parcel in a fixed order.
 */
package com.st.calculator.solver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Each bean contains an expression and its result. For example, 2 = 2, this is a bean with 2 as equation and 2 as result.
 */
public class ResultBean implements Parcelable {
  private String lhs;
  private String rhs;
  private int subscript;

  /**
   * Expects text with at least one '=': '$$x=3$$' gives lhs 'x' and rhs '3'. Text after a second
   * '=' is dropped, and with no '=' reading the second piece throws.
   */
  public ResultBean(String expression) {
    expression = expression.replace("\\arc","arc").replace("θ", "\\theta");
    String[] equation = expression.split("=");
    this.lhs = equation[0].replace("$$","");
    this.rhs = equation[1].replace("$$","");
  }

  protected ResultBean(Parcel in) {
    lhs = in.readString();
    rhs = in.readString();
    this.subscript = in.readInt();
  }

  public void setSubscript(int index) {
    this.subscript = index;
  }

  /**
   * Subscript 2 turns lhs 'x' into 'x_{2}'; zero keeps it plain.
   */
  public String getDisplayLhs() {
    if (subscript > 0) {
      return lhs + "_{" + subscript + "}";
    } else {
      return lhs;
    }
  }

  public String getLhs() {
    return lhs;
  }

  public String getValue() {
    return rhs;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(lhs);
    dest.writeString(rhs);
    dest.writeInt(this.subscript);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<ResultBean> CREATOR = new ResultBeanCreator();

}
