/*
 * Parcelable.Creator behind ResultGroup.CREATOR: createFromParcel delegates to the ResultGroup
 * Parcel constructor, and newArray allocates a plain array, both through named helper methods.
 */
package com.st.calculator.solver;

import android.os.Parcel;
import android.os.Parcelable;

final class ResultGroupCreator implements Parcelable.Creator {
    ResultGroupCreator() {

    }

    @Override
    public ResultGroup createFromParcel(Parcel source) {
        return this.createResultGroup(source);
    }

    @Override
    public ResultGroup[] newArray(int size) {
        return this.newResultGroupArray(size);
    }

    public ResultGroup createResultGroup(Parcel in) {
        return new ResultGroup(in);
    }

    public ResultGroup[] newResultGroupArray(int size) {
        return new ResultGroup[size];
    }
}
