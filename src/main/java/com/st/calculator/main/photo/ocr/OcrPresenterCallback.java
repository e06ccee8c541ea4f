package com.st.calculator.main.photo.ocr;

/**
 * Receives the web page's loading progress and the finish and refresh events from OcrWebPresenter.
 */
public interface OcrPresenterCallback {
    void onProgress(int newProgress);
    void onFinish();
    void onRefresh();
}
