/*
 * Parcelable holder for recognized text and its language codes, so the result can be kept in a
 * saved-instance Bundle.
 */
package com.st.calculator.main.photo.ocr;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OcrRecogBean implements Parcelable {
    /** 各块的语言代码，第一个为原文语言 */
    List<String> languageCodes;
    /** 完整的文本 */
    String text;

    public OcrRecogBean(List<String> languageCodes, String text) {
        this.languageCodes = languageCodes;
        this.text = text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<String> getLanguageCodes() {
        return languageCodes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, list then text, must match the read order in the Parcel constructor.
        dest.writeStringList(this.languageCodes);
        dest.writeString(this.text);
    }

    protected OcrRecogBean(Parcel in) {
        // A null list written here comes back as null; otherwise it comes back as a new ArrayList.
        this.languageCodes = in.createStringArrayList();
        this.text = in.readString();
    }

    public static final Parcelable.Creator<OcrRecogBean> CREATOR = new OcrRecogBeanCreator();
}
