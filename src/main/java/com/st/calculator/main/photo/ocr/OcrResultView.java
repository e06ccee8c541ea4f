/*
 * Display, copy and share operations that OcrResultPresenter calls on the result screen.
 */
package com.st.calculator.main.photo.ocr;

public interface OcrResultView {
    void showTitle(String text);
    void showLanguage(String text);
    void shareText(String text);
    void copyToClipboard(String text);
    void showResultText(String text);
}
