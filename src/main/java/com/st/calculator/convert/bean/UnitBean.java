/*
 * Holds one unit: an int id, the UnitTypeBean it belongs to, and three display strings. The
 * converter screen shows getUnitLanStr and getUnitSplStr in its name views. Being Parcelable lets
 * it travel in intent extras: the type goes out under unit_type_bean and the chosen unit comes
 * back under select_new_unit_bean.
 */
package com.st.calculator.convert.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UnitBean implements Parcelable {
    private int unitId;
    private UnitTypeBean unitTypeBean;
    private String unitCommonStr;
    private String unitLanStr;
    private String unitSplStr;


    public UnitBean(int unitId, UnitTypeBean unitTypeBean, String unitCommonStr, String unitLanStr, String unitSplStr) {
        this.unitId = unitId;
        this.unitTypeBean = unitTypeBean;
        this.unitCommonStr = unitCommonStr;
        this.unitLanStr = unitLanStr;
        this.unitSplStr = unitSplStr;
    }


    public int getUnitId() {
        return unitId;
    }

    public UnitTypeBean getUnitTypeBean() {
        return unitTypeBean;
    }

    public String getUnitCommonStr() {
        return unitCommonStr;
    }

    public String getUnitLanStr() {
        return unitLanStr;
    }

    public String getUnitSplStr() {
        return unitSplStr;
    }


    @Override
    public String toString() {
        return "UnitBean{" +
                "mUnitID=" + unitId +
                ", mUnitTypeBean=" + unitTypeBean +
                ", mUnitCommonStr='" + unitCommonStr + '\'' +
                ", mUnitLanStr='" + unitLanStr + '\'' +
                ", mUnitSplStr='" + unitSplStr + '\'' +
                '}';
    }


    /**
     * The framework reads this public static CREATOR field to rebuild a UnitBean from a Parcel;
     * UnitBeanCreator does so through the protected Parcel constructor.
     */
    public static final Creator<UnitBean> CREATOR = new UnitBeanCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.unitId);
        // The nested type is written as a Parcelable, so the reader must use readParcelable with
        // UnitTypeBean's class loader at the same position.
        dest.writeParcelable(this.unitTypeBean, flags);
        dest.writeString(this.unitCommonStr);
        dest.writeString(this.unitLanStr);
        dest.writeString(this.unitSplStr);
    }

    /**
     * Reads the int, then the type, then the three strings, in exactly the order writeToParcel
     * writes them; reordering either side shifts every later field.
     */
    protected UnitBean(Parcel in) {
        this.unitId = in.readInt();
        this.unitTypeBean = in.readParcelable(UnitTypeBean.class.getClassLoader());
        this.unitCommonStr = in.readString();
        this.unitLanStr = in.readString();
        this.unitSplStr = in.readString();
    }

}
