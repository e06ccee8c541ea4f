/*
 * Runs the in-app browser for translate and search pages. It configures a WebView, loads the URL
 * passed in the intent, and handles back, forward, reload and teardown. bindWebView must come
 * before loadFromIntent or any navigation call, since those use the bound view directly. webType,
 * read from the intent, tags the back, forward and reload analytics events. Both installed clients
 * receive this presenter, and updateNavigationButtons relays to the callback.
 */
package com.st.calculator.main.photo.ocr;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.snail.utilsdk.LogUtil;
import com.st.calculator.convert.base.BasePresenter;

import unnamed.Analytics;

public class OcrWebPresenter extends BasePresenter {


    private WebView webView;
    private Context context;
    OcrPresenterCallback callback;
    public String webType;

    public OcrWebPresenter(Context context, OcrPresenterCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    private String url;
    public void loadFromIntent(Intent intent){
        // These keys are the extras set by OcrResultPresenter.openWebPage.
        url = intent.getStringExtra("key_url");
        webType = intent.getStringExtra("key_web_type");
        LogUtil.info("ocr","webview url:"+url);
        webView.loadUrl(url);
    }

    public void bindWebView(WebView webView){
        this.webView = webView;
        configureWebView();
    }

    private void configureWebView(){
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        //允许js弹出窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //加载未加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //编码
        webSettings.setDefaultTextEncodingName("utf-8");

        webView.setWebViewClient(new OcrWebViewClient(this));
        webView.setWebChromeClient(new OcrWebChromeClient(this));
    }



    /**
     * Has the callback update the forward button first and then the back button.
     */
    final void updateNavigationButtons(){
        callback.updateForwardButton();
        callback.updateBackButton();
    }

    public void goBack(){
        // With no history this does nothing, so no analytics event is sent either.
        if (!webView.canGoBack()){
            return;
        }
        webView.goBack();
        Analytics.trackBack(webType);
    }

    public void goForward(){
        if (!webView.canGoForward()){
            return;
        }
        webView.goForward();
        Analytics.trackForward(webType);
    }

    public void reload(){
        webView.reload();
        Analytics.trackReload(webType);
    }

    /**
     * The view is nulled after it is destroyed, so a second call does nothing.
     */
    public void destroy(){
        if (webView != null){
            webView.clearCache(true);
            webView.loadUrl(null);
            webView.destroy();
            webView = null;
        }
    }
}
