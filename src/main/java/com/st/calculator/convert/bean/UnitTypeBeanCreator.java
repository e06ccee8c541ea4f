/*
 * Serves UnitTypeBean.CREATOR: createFromParcel and newArray forward to typed helpers that call
 * UnitTypeBean's protected Parcel constructor or allocate an array of the requested size.
 */
package com.st.calculator.convert.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class UnitTypeBeanCreator implements Parcelable.Creator {

    public UnitTypeBean createUnitTypeBean(Parcel source) {
        return new UnitTypeBean(source);
    }

    public UnitTypeBean[] newUnitTypeBeanArray(int size) {
        return new UnitTypeBean[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createUnitTypeBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newUnitTypeBeanArray(size);
    }
}
