/*
 * One expression prepared for the solver: the raw input, the left and right sides from splitting,
 * and the variable solved for. isChanged tells whether the right side is something other than the
 * bare variable, which decides both whether a result is accepted and how toLatex renders the line.
 * Fields are written to and read from a Parcel in the same fixed order.
 */
package com.st.calculator.solver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.st.calculator.solver.ResultBean;
import com.st.calculator.solver.SolverErrorHandler;

public class SolveCalculateItem implements Parcelable {
    public static final Creator<SolveCalculateItem> CREATOR = new SolveCalculateItemCreator();
    String expression;
    String left;
    String right;
    String variable;

    public SolveCalculateItem(String expression, String left, String right, String variable) {
        this.expression = expression;
        this.left = left;
        this.right = right;
        this.variable = variable;
    }

    public boolean isChanged() {
        return !right.trim().equals(variable.trim());
    }

    /**
     * isChanged=false时右边就是变量本身,直接接受;否则结果值须为1
     */
    public boolean isAcceptable(ResultBean result) {
        // Only the exact trimmed strings 1, 1.0 and 1.00 pass, so 1.000 or a null result is
        // rejected for a changed item.
        if (!isChanged()) {
            return true;
        }
        if (result != null && result.getValue().trim().equals("1")) {
            return true;
        }
        if (result != null && result.getValue().trim().equals("1.0")) {
            return true;
        }
        if (result != null && result.getValue().trim().equals("1.00")) {
            return true;
        }
        return false;
    }

    protected String toEqualityString() {
        return left + "==" + right;
    }

    public StringBuilder toLatex(ResultBean result) {
        StringBuilder builder = new StringBuilder();
        // Overwrites the stored expression with its normalized LaTeX form, so every call reformats
        // text that may already be formatted.
        expression = SolverErrorHandler.normalize(expression);
        expression = SolverErrorHandler.formatLatex(expression);
        if (isChanged()) {
            builder.append("$$ ").append(expression).append(" $$");
        } else {
            // Unchanged items render as the expression ending in = followed by the result value,
            // which needs a non-null result.
            expression = expression.endsWith("=") ? expression : (expression + "=");
            builder.append("$$ ").append(SolverErrorHandler.formatLatex(expression)).append(result.getValue()).append(" $$");
        }
        return builder;
    }

    protected SolveCalculateItem(Parcel in) {
        this.expression = in.readString();
        this.left = in.readString();
        this.right = in.readString();
        this.variable = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.expression);
        dest.writeString(this.left);
        dest.writeString(this.right);
        dest.writeString(this.variable);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
