/*
 * Groups the result beans of one solution together with a shared solution model, and can rebuild
 * itself from a Parcel. ResultList fills groups with beans, numbers their beans and hands them the
 * solution. Callers then ask for LaTeX when the solution is an equation, or for result items when
 * it is a calculation.
 */
package com.st.calculator.solver;

import android.os.Parcel;
import android.os.Parcelable;

import com.st.calculator.solver.model.SolveBase;
import com.st.calculator.solver.model.SolveCalculate;
import com.st.calculator.solver.model.SolveEquation;

import java.util.ArrayList;
import java.util.List;

/**
 * ResultGroup consists of several ResultBeans.
 * ResultGroup is a group of calculation or an equation item.
 */
public class ResultGroup implements Parcelable {
  private ArrayList<ResultBean> beans = new ArrayList<>();

  private SolveBase solution;

  ResultGroup() {

  }

  /**
   * Reads the beans, then a type tag: 1 rebuilds an equation solution, 2 a calculation, and any
   * other value leaves solution null.
   */
  ResultGroup(Parcel in) {
    in.readTypedList(this.beans, ResultBean.CREATOR);

    int type = in.readInt();
    if (type == 1) {
      this.solution = SolveEquation.CREATOR.createFromParcel(in);
    }
    else if (type == 2) {
      this.solution = SolveCalculate.CREATOR.createFromParcel(in);
    }
  }

  public void setSolution(SolveBase solution) {
    this.solution = solution;
  }

  public void addBean(ResultBean item) {
    if (item != null) {
      beans.add(item);
    }
  }

  /**
   * Every bean in the group gets the same index, so all sides of one solution share a subscript.
   */
  void setBeanIndex(int index) {
    for (int i=0; i<beans.size();i++) {
      beans.get(i).setSubscript(index);
    }
  }

  public ArrayList<ResultBean> getBeans() {
    return beans;
  }

  public boolean isCalculate() {
    return solution instanceof SolveCalculate;
  }

  /**
   * Precondition: solution must be a SolveEquation, otherwise the cast throws.
   */
  public String getLatex() {
    return ((SolveEquation) solution).toLatex(this).toString();
  }

  /**
   * Empty for a missing or non-calculation solution; otherwise the calculation builds the items
   * from this group.
   */
  public List<ResultItem> getItems() {
    if (solution == null || !isCalculate()) {
      return new ArrayList<>();
    } else {
      return ((SolveCalculate) solution).buildPanels(this);
    }
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.beans);
    // The type tag must match what the Parcel constructor reads; 0 stands for no solution.
    if (this.solution instanceof SolveEquation) {
      dest.writeInt(1);
      ((SolveEquation) this.solution).writeToParcel(dest, 0);
    }
    else if (this.solution instanceof SolveCalculate) {
      dest.writeInt(2);
      ((SolveCalculate) this.solution).writeToParcel(dest, 0);
    }
    else {
      dest.writeInt(0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<ResultGroup> CREATOR = new ResultGroupCreator();

}
