package com.st.calculator.main.photo.ocr;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OcrRecogBean implements Parcelable {
    /** 各块的语言代码，第一个为原文语言 */
    List<String> lines;
    /** 完整的文本 */
    String text;

    public OcrRecogBean(List<String> lines, String text) {
        this.lines = lines;
        this.text = text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<String> getLines() {
        return lines;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.lines);
        dest.writeString(this.text);
    }

    protected OcrRecogBean(Parcel in) {
        this.lines = in.createStringArrayList();
        this.text = in.readString();
    }

    public static final Parcelable.Creator<OcrRecogBean> CREATOR = new OcrRecogBeanCreator();
}
