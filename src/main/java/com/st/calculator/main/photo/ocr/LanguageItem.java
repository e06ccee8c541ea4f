/*
 * Holds one language's position, display name and code. toString with index 3, code "en" and name
 * "English" gives 3en', fullStr='English'}.
 */
package com.st.calculator.main.photo.ocr;

public class LanguageItem {
    public LanguageItem(int index, String fullName, String code) {
        this.index = index;
        this.fullName = fullName;
        this.code = code;
    }
    @Override
    public String toString() {
        return "" +
                index + "" +
                code + '\'' +
                ", fullStr='" + fullName + '\'' +
                '}';
    }

    int index;
    String fullName;
    String code;
}
