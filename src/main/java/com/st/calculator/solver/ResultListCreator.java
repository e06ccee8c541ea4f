/*
 * Parcelable.Creator behind ResultList.CREATOR: createFromParcel delegates to the ResultList
 * Parcel constructor, and newArray allocates a plain array, both through named helper methods.
 */
package com.st.calculator.solver;

import android.os.Parcel;
import android.os.Parcelable;

final class ResultListCreator implements Parcelable.Creator {
    ResultListCreator() {

    }

    @Override
    public ResultList createFromParcel(Parcel source) {
        return this.createResultList(source);
    }

    @Override
    public ResultList[] newArray(int size) {
        return this.newResultListArray(size);
    }

    public ResultList createResultList(Parcel in) {
        return new ResultList(in);
    }

    public ResultList[] newResultListArray(int size) {
        return new ResultList[size];
    }
}
