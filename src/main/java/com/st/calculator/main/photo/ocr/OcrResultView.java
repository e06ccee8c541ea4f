package com.st.calculator.main.photo.ocr;

/**
 * Display hooks that OcrResultPresenter calls to push text into the UI.
 */
public interface OcrResultView {
    void showTitle(String text);
    void showLanguage(String text);
    void showText(String text);
    void showSearchResult(String text);
    void showWebTitle(String text);
}
