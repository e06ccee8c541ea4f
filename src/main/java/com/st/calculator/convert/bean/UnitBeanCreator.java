/*
 * Rebuilds UnitBean objects and arrays for UnitBean.CREATOR; the Object-typed overrides forward to
 * typed helpers that use UnitBean's protected Parcel constructor from the same package.
 */
package com.st.calculator.convert.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class UnitBeanCreator implements Parcelable.Creator {
    public UnitBean createUnitBean(Parcel source) {
        return new UnitBean(source);
    }

    public UnitBean[] newUnitBeanArray(int size) {
        return new UnitBean[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createUnitBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newUnitBeanArray(size);
    }
}
