/*
 * Holds a unit type: an id, a name and an int icon value. It is Parcelable so it can be passed in
 * the unit_type_bean extra. The converter shows its name as the title, and analytics index
 * UnitNames.names by its id.
 */
package com.st.calculator.convert.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UnitTypeBean implements Parcelable {
    private int typeId;
    private String typeName;
    private int typeIcon;

    public UnitTypeBean() {

    }

    public UnitTypeBean(int typeId, String typeName, int typeIcon) {
        this.typeId = typeId;
        this.typeName = typeName;
        this.typeIcon = typeIcon;
    }


    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTypeIcon() {
        return typeIcon;
    }

    @Override
    public String toString() {
        return "UnitTypeBean{" +
                "mTypeID=" + typeId +
                ", mTypeName='" + typeName + '\'' +
                ", mTypeIcon=" + typeIcon +
                '}';
    }


    /**
     * Looked up by the framework when unparcelling; UnitTypeBeanCreator forwards to the protected
     * Parcel constructor below.
     */
    public static final Creator<UnitTypeBean> CREATOR = new UnitTypeBeanCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.typeId);
        dest.writeString(this.typeName);
        dest.writeInt(this.typeIcon);
    }

    /**
     * Reads int, string, int in the same order writeToParcel writes them; a change on one side
     * must be mirrored on the other.
     */
    protected UnitTypeBean(Parcel in) {
        this.typeId = in.readInt();
        this.typeName = in.readString();
        this.typeIcon = in.readInt();
    }

}
