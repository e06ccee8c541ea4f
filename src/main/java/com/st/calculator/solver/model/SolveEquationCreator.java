/*
 * Parcelable.Creator for SolveEquation: createFromParcel rebuilds through the Parcel constructor
 * and newArray allocates a SolveEquation array, both via typed helpers.
 */
package com.st.calculator.solver.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SolveEquationCreator implements Parcelable.Creator {
    public SolveEquation fromParcel(Parcel source) {
        return new SolveEquation(source);
    }

    public SolveEquation[] arrayOf(int size) {
        return new SolveEquation[size];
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
