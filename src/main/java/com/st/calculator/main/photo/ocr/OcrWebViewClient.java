/*
 * Keeps navigation inside the bound WebView, refreshes the presenter's back and forward buttons
 * when a page finishes, and logs load and SSL errors.
 */
package com.st.calculator.main.photo.ocr;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.snail.utilsdk.LogUtil;

class OcrWebViewClient extends WebViewClient {
    final OcrWebPresenter presenter;

    OcrWebViewClient(OcrWebPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Loading the URL here and returning true keeps links inside this WebView instead of
        // handing them to another app.
        view.loadUrl(String.valueOf(request.getUrl()));
        return true;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        presenter.updateNavigationButtons();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        LogUtil.d("", "onReceivedError error:" + error.toString());
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The base method cancels the load, so a page with a certificate error is not shown; the
        // error is only logged.
        super.onReceivedSslError(view, handler, error);
        LogUtil.d("", "onReceivedSslError error:" + error.toString());
    }
}
