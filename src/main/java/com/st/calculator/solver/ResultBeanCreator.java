/*
 * Parcelable.Creator behind ResultBean.CREATOR: createFromParcel delegates to the ResultBean
 * Parcel constructor, and newArray allocates a plain array, both through named helper methods.
 */
package com.st.calculator.solver;

import android.os.Parcel;
import android.os.Parcelable;

final class ResultBeanCreator implements Parcelable.Creator {
    ResultBeanCreator() {

    }

    @Override
    public ResultBean createFromParcel(Parcel source) {
        return this.createResultBean(source);
    }

    @Override
    public ResultBean[] newArray(int size) {
        return this.newResultBeanArray(size);
    }

    public ResultBean createResultBean(Parcel in) {
        return new ResultBean(in);
    }

    public ResultBean[] newResultBeanArray(int size) {
        return new ResultBean[size];
    }
}
