package com.st.calculator.main.photo.ocr;

public class LanguageItem {
    public LanguageItem(int index, String fullText, String displayName) {
        this.index = index;
        this.fullText = fullText;
        this.displayName = displayName;
    }
    @Override
    public String toString() {
        return "" +
                index + "" +
                displayName + '\'' +
                ", fullStr='" + fullText + '\'' +
                '}';
    }

    int index;
    String fullText;
    String displayName;
}
