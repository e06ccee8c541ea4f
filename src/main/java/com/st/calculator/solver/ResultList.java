/*
 * Top-level solver result: an ordered list of groups, one per solution, plus an optional solution
 * model that can be pushed into the groups. SolverEngine creates it and adds the groups. addGroup
 * renumbers bean subscripts whenever two or more groups exist. It travels through a Parcel as the
 * groups followed by a type-tagged solution.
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
 * ResultList consists of several ResultGroups.
 */
public class ResultList implements Parcelable {
    ArrayList<ResultGroup> groups = new ArrayList<>();
    List<ResultItem> items = new ArrayList<>();
    SolveBase solution;

    ResultList() {

    }

    /**
     * Reads in write order: the groups first, then the tag. Tag 1 means equation and 2 means
     * calculation; other values leave solution null.
     */
    protected ResultList(Parcel in) {
        in.readTypedList(this.groups, ResultGroup.CREATOR);
        int type = in.readInt();
        if (type == 1) {
            this.solution = SolveEquation.CREATOR.createFromParcel(in);
        } else if (type == 2) {
            this.solution = SolveCalculate.CREATOR.createFromParcel(in);
        }
    }

    /**
     * Only groups already in the list receive the solution; groups added later keep their own.
     */
    public void setSolution(SolveBase solution) {
        this.solution = solution;
        if (groups != null && groups.size() > 0) {
            for (int i = 0; i < groups.size(); i++) {
                groups.get(i).setSolution(solution);
            }
        }
    }

    public SolveBase getSolution() {
        return solution;
    }

    public boolean isEquation() {
        return this.solution instanceof SolveEquation;
    }

    public boolean isCalculate() {
        return this.solution instanceof SolveCalculate;
    }

    /**
     * A null group is skipped, but numbering still runs. With one group, subscripts stay 0 and
     * sides show plainly. Adding a second group sets them to 1 and 2, so 'x' displays as 'x_{1}'
     * and 'x_{2}'.
     */
    public void addGroup(ResultGroup group) {
        if (group != null) {
            groups.add(group);
        }

        if (groups != null && groups.size() > 1) {
            for (int i = 0; i < groups.size(); i++) {
                groups.get(i).setBeanIndex(i + 1);
            }
        }
    }

    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    public boolean isEmpty() {
        return getGroupCount() == 0;
    }

    /**
     * Returns null when the index is past the end instead of throwing.
     */
    public ResultGroup getGroup(int groupIndex) {
        return groups != null && groups.size() > groupIndex ? groups.get(groupIndex) : null;
    }

    /**
     * Concatenates each group's items in group order; groups without a calculation solution add
     * nothing.
     */
    public List<ResultItem> getAllItems() {
        List<ResultItem> items = new ArrayList<>();
        if (groups != null) {
            for (ResultGroup g: groups) {
                items.addAll(g.getItems());
            }
        }
        return items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.groups);
        // Tag 1 means equation, 2 calculation, 0 no solution.
        if (this.solution instanceof SolveEquation) {
            dest.writeInt(1);
            ((SolveEquation) this.solution).writeToParcel(dest, 0);
        } else if (this.solution instanceof SolveCalculate) {
            dest.writeInt(2);
            ((SolveCalculate) this.solution).writeToParcel(dest, 0);
        } else {
            dest.writeInt(0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResultList> CREATOR = new ResultListCreator();

}
