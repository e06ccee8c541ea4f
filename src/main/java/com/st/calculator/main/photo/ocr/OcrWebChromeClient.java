/*
 * Passes page-load progress from the WebView to the presenter's callback after logging it.
 */
package com.st.calculator.main.photo.ocr;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.snail.utilsdk.LogUtil;

/**
 * 把页面加载进度转给 presenter 的回调
 * */
class OcrWebChromeClient extends WebChromeClient {
    final OcrWebPresenter presenter;
    OcrWebChromeClient(OcrWebPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);


        LogUtil.d("", "---onProgressChanged:" + newProgress);

        // The presenter's callback must be set before a page loads; progress values run from 0 to
        // 100.
        presenter.callback.onProgress(newProgress);
    }
}
