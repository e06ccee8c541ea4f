package com.st.calculator.main.photo.ocr;

/**
 * Receives the web page's loading progress from OcrWebPresenter, and its calls to update the back
 * and forward buttons once a page has loaded.
 */
public interface OcrPresenterCallback {
    void onProgress(int newProgress);
    void updateForwardButton();
    void updateBackButton();
}
