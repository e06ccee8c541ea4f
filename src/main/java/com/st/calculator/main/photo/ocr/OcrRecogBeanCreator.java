/*
 * Rebuilds OcrRecogBean objects from a Parcel through the bean's Parcel constructor, and makes
 * typed arrays for them.
 */
package com.st.calculator.main.photo.ocr;

import android.os.Parcel;
import android.os.Parcelable;

final class OcrRecogBeanCreator implements Parcelable.Creator<OcrRecogBean>{
    @Override
    public OcrRecogBean createFromParcel(Parcel in) {
        return new OcrRecogBean(in);
    }

    @Override
    public OcrRecogBean[] newArray(int size) {
        return new OcrRecogBean[size];
    }
}
