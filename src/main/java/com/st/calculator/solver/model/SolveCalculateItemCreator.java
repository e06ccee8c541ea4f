/*
 * Parcelable.Creator for SolveCalculateItem: createFromParcel calls the protected Parcel
 * constructor and newArray returns a SolveCalculateItem array, both through typed helpers.
 */
package com.st.calculator.solver.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SolveCalculateItemCreator implements Parcelable.Creator {

    public SolveCalculateItem fromParcel(Parcel source) {
        return new SolveCalculateItem(source);
    }

    public SolveCalculateItem[] arrayOf(int size) {
        return new SolveCalculateItem[size];
    }

    @Override
    public Object[] newArray(int size) {
        return arrayOf(size);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }
}
