/*
 * Builds a solver command for input that contains variables, either one equation or a list, and
 * renders a group of results as a bracketed LaTeX assignment. Each expression is normalized and
 * split by SolverErrorHandler into left==right form, and the variables come from the expressions
 * themselves instead of being assigned. It keeps no per-expression items, so only the text and the
 * two flags travel through a Parcel.
 */
package com.st.calculator.solver.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import com.st.calculator.solver.ResultBean;
import com.st.calculator.solver.ResultGroup;
import com.st.calculator.solver.SolverErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class SolveEquation extends SolveBase implements Parcelable {
    public static final Creator<SolveEquation> CREATOR = new SolveEquationCreator();

    public SolveEquation(ArrayList<String> exprs) {
        super();
        equation = true;
        multiple = true;

        ArrayList<String> equalities = new ArrayList<String>();
        for (String expr : exprs) {
            expr = SolverErrorHandler.normalize(expr);
            // Expressions that are blank after normalizing are skipped and add no equality to the
            // command.
            if (TextUtils.isEmpty(expr)) {
                continue;
            }
            Pair<String, String> pair = SolverErrorHandler.splitEquation(expr, "");
            equalities.add(pair.first + "==" + pair.second);
        }
        StringBuilder builder = new StringBuilder();
        builder.append("Solve({");
        for (int i = 0; i < equalities.size(); i++) {
            String eq = equalities.get(i);
            if (i != equalities.size() - 1) {
                builder.append(eq);
                builder.append(',');
            } else {
                builder.append(eq);
            }
        }
        // Variables are gathered from all the equalities, giving e.g.
        // Solve({l1==r1,l2==r2},{x,y}).
        ArrayList<Character> vars = SolverErrorHandler.collectVariables(equalities);
        builder.append("},{");
        for (int i = 0; i < vars.size(); i++) {
            char v = vars.get(i);
            if (i > 0) {
                builder.append(',');
            }
            builder.append(v);
        }
        builder.append("})");
        text = builder.toString();
    }

    public SolveEquation(String expr) {
        super();
        equation = true;
        multiple = false;

        if (TextUtils.isEmpty(expr)) {
            text = "";
            return;
        }

        expr = SolverErrorHandler.normalize(expr);
        // Normalizing can empty a non-empty input, which also yields an empty command.
        if (TextUtils.isEmpty(expr)) {
            text = "";
            return;
        }

        String variable = SolverErrorHandler.findVariable(expr);
        boolean hasValidVar = variable != null;

        // The fallback passed to splitEquation is empty on both branches; when no variable is
        // found, the command ends with an empty variable slot, Solve(l==r,).
        Pair<String, String> pair = SolverErrorHandler.splitEquation(expr, hasValidVar ? "" : "");
        text = "Solve(" + pair.first + "==" + pair.second + "," + (hasValidVar ? variable : "") + ")";
    }

    public StringBuilder toLatex(ResultGroup result) {
        StringBuilder builder = new StringBuilder();
        builder.append("$$");

        List<ResultBean> beans = result.getBeans();
        // With no results the builder holds only the opening $$.
        if (beans.size() == 0) {
            return builder;
        }


        ArrayList<ResultBean> list = new ArrayList<ResultBean>();
        list.addAll(beans);

        // Produces e.g. $$\left[x,y\right] = \left[ 1,2\right]$$: the display left sides, then the
        // values, each comma-separated in result order; one result gives the same shape without
        // commas.
        builder.append("\\left[");
        if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    builder.append(",");
                }
                builder.append(list.get(i).getDisplayLhs());
            }
        } else {
            builder.append(list.get(0).getDisplayLhs());
        }
        builder.append("\\right]");
        builder.append(" = \\left[ ");
        if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    builder.append(",");
                }
                builder.append(list.get(i).getValue());
            }
        } else {
            builder.append(list.get(0).getValue());
        }
        builder.append("\\right]");
        builder.append("$$");
        return builder;
    }

    public SolveEquation(Parcel in) {
        // Restores only the text and flags, matching writeToParcel; no equality or result data is
        // carried.
        this.text = in.readString();
        this.multiple = in.readByte() != 0;
        this.equation = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeByte((byte) (multiple ? 1 : 0));
        dest.writeByte((byte) (equation ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
