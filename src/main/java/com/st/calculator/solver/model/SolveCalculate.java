/*
 * Turns plain expressions into a solver command by giving each one a variable, kept as
 * SolveCalculateItem entries, and later pairs returned results with those entries. Each expression
 * is normalized and split through SolverErrorHandler, and the command text takes the Solve(...)
 * form. A Parcel carries the text, the two flags and the item list, in that order.
 */
package com.st.calculator.solver.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import com.st.calculator.solver.ResultBean;
import com.st.calculator.solver.ResultGroup;
import com.st.calculator.solver.ResultItem;
import com.st.calculator.solver.SolverErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class SolveCalculate extends SolveBase implements Parcelable {
    public static final Creator<SolveCalculate> CREATOR = new SolveCalculateCreator();
    /**
     * Items in input order; findItem searches them, and their variables form the variable part of
     * the command.
     */
    private ArrayList<SolveCalculateItem> items = new ArrayList<SolveCalculateItem>();

    public SolveCalculate(String expr) {
        super();
        equation = false;
        multiple = false;
        // Empty input leaves no items and an empty command.
        if (TextUtils.isEmpty(expr)) {
            text = "";
            return;
        }
        SolveCalculateItem item = createItem(expr, "a");
        items.add(item);
        text = "Solve(" + item.toEqualityString() + "," + item.variable + ")";
    }

    public SolveCalculate(ArrayList<String> exprs) {
        super();

        equation = false;
        multiple = true;

        char var = 'a';
        for (String expr : exprs) {
            // Entries that are blank after normalizing are skipped without using up a letter.
            if (TextUtils.isEmpty(SolverErrorHandler.normalize(expr))) {
                continue;
            }

            if (var == 'e') {//跳过'e'
                var = 'f';
            }

            // Letters run a to y without e, then A to Y, so at most 49 items are built and later
            // entries are dropped.
            if (var == 'Z') {//变量个数用完
                break;
            }

            SolveCalculateItem item = createItem(expr, "" + var);
            items.add(item);
            var++;

            //小写字母用到'y'之后改用大写字母作为变量标识
            if (var == 'z') {
                var = 'A';
            }
        }

        StringBuilder builder = new StringBuilder();

        ArrayList<String> vars = new ArrayList<String>();

        // Builds e.g. Solve({l1==r1,l2==r2},{a,b}) from each item's own variable, which can be one
        // found in its expression instead of the assigned letter.
        builder.append("Solve({");
        for (int i = 0; i < items.size(); i++) {
            SolveCalculateItem item = items.get(i);
            if (i != items.size() - 1) {
                builder.append(item.toEqualityString());
                builder.append(',');
            } else {
                builder.append(item.toEqualityString());
            }
            vars.add(item.variable);
        }
        builder.append("},{");

        for (int i = 0; i < vars.size(); i++) {
            String v = vars.get(i);
            if (i > 0) {
                builder.append(',');
            }
            builder.append(v);
        }
        builder.append("})");

        text = builder.toString();
    }

    private SolveCalculateItem createItem(String expr, String variable) {
        String normalized = SolverErrorHandler.normalize(expr);
        Pair<String, String> pair = SolverErrorHandler.splitEquation(normalized,
                SolverErrorHandler.findVariable(normalized) != null ? "" : variable);
        // 表达式中没有变量时,乘上新变量作为求解对象
        String foundVariable = SolverErrorHandler.findVariable(normalized + "" + pair.second);
        // Example: variable a, a right side of 3 and no variable found give a right side of (3) *
        // a, so isChanged later reports true.
        return foundVariable == null ? new SolveCalculateItem(expr, pair.first, "(" + pair.second + ") * " + variable, variable)
                : new SolveCalculateItem(expr, pair.first, pair.second, foundVariable);
    }

    /**
     * Returns the first item whose variable equals the trimmed name, or null when none does.
     */
    public SolveCalculateItem findItem(String variable) {
        for (SolveCalculateItem item : items) {
            if (("" + item.variable).equals(variable.trim())) {
                return item;
            }
        }
        return null;
    }

    public List<ResultItem> buildPanels(ResultGroup result) {
        List<ResultBean> beans = result.getBeans();
        List<ResultItem> panels = new ArrayList<ResultItem>();
        // No beans gives an empty list; beans whose left side names no item are dropped, so there
        // can be fewer panels than beans.
        if (beans.size() == 0) {
            return panels;
        }

        ArrayList<ResultBean> list = new ArrayList<ResultBean>();
        list.addAll(beans);

        for (int i = 0; i < list.size(); i++) {
            ResultBean result1 = list.get(i);
            String variable = result1.getLhs();
            SolveCalculateItem item = findItem(variable);
            if (item != null) {
                panels.add(new ResultItem(result1, item));
            }
        }

        return panels;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor below: text, multiple, equation, then
        // items.
        dest.writeString(this.text);
        dest.writeByte((byte) (multiple ? 1 : 0));
        dest.writeByte((byte) (equation ? 1 : 0));
        dest.writeTypedList(items);
    }

    public SolveCalculate(Parcel in) {
        this.text = in.readString();
        this.multiple = in.readByte() != 0;
        this.equation = in.readByte() != 0;
        in.readTypedList(items, SolveCalculateItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
