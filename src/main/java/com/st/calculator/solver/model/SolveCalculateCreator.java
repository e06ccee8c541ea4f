/*
 * Parcelable.Creator for SolveCalculate: createFromParcel rebuilds through the Parcel constructor
 * and newArray allocates a SolveCalculate array, both via typed helper methods.
 */
package com.st.calculator.solver.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SolveCalculateCreator implements Parcelable.Creator {
    public SolveCalculate fromParcel(Parcel source) {
        return new SolveCalculate(source);
    }

    public SolveCalculate[] arrayOf(int size) {
        return new SolveCalculate[size];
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
