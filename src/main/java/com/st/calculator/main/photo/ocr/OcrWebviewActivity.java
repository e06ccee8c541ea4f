/*
 * Shows a web page for the recognized text. OcrWebPresenter drives the bound WebView, loads the
 * URL from the starting intent or a later one, and calls back through onProgress and the two
 * button-update methods. Back, refresh and the history arrows go to the presenter, while the back
 * key walks WebView history before it leaves the screen.
 */
package com.st.calculator.main.photo.ocr;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import calculator.photo.math.scientific.equation.converter.R;

import com.st.calculator.convert.base.BaseActivity;
import com.st.calculator.convert.base.BasePresenter;

import unnamed.Analytics;

public class OcrWebviewActivity extends BaseActivity implements View.OnClickListener, OcrPresenterCallback {

    private ProgressBar progressBar;
    private WebView webView;

    private ImageView goBackView;
    private ImageView goForwardView;
    private OcrWebPresenter webPresenter;

    @Override
    protected BasePresenter createPresenter() {
        webPresenter = new OcrWebPresenter(this, this);
        return webPresenter;
    }

    @Override
    protected void setupWindow() {
    }

    @Override
    protected void initViews() {
        goBackView = findViewById(R.id.iv_go_back);
        goForwardView = findViewById(R.id.iv_go_forward);
        progressBar = findViewById(R.id.pb);
        webView = findViewById(R.id.wv);

        // From here on the presenter drives this WebView, and onDestroy ends by calling
        // webPresenter.destroy.
        webPresenter.bindWebView(this.webView);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_refresh).setOnClickListener(this);
        goBackView.setOnClickListener(this);
        goForwardView.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aa;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        webPresenter.loadFromIntent(getIntent());
    }

    /**
     * A new intent reuses this screen and loads its page in the same WebView.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        webPresenter.loadFromIntent(intent);
    }

    @Override
    public void onProgress(int progress) {


        // At 100 the bar is hidden. Any lower value shows it again and sets its level, so a new
        // load after a finished one brings the bar back.
        if (progress >= 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void updateForwardButton() {
        // Without forward history the arrow is dimmed to half opacity and stops taking clicks. The
        // back arrow follows the same rule.
        if (webView.canGoForward()) {
            goForwardView.setAlpha(1.0f);
            goForwardView.setClickable(true);
        } else {
            goForwardView.setAlpha(0.5f);
            goForwardView.setClickable(false);
        }
    }

    @Override
    public void updateBackButton() {
        if (webView.canGoBack()) {
            goBackView.setAlpha(1.0f);
            goBackView.setClickable(true);
        } else {
            goBackView.setAlpha(0.5f);
            goBackView.setClickable(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                Analytics.trackWebBack(webPresenter.webType);
                finish();
                break;
            case R.id.iv_refresh:
                webPresenter.reload();
                break;
            case R.id.iv_go_back:
                webPresenter.goBack();
                break;
            case R.id.iv_go_forward:
                webPresenter.goForward();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so these animations replace the default exit transition.
        overridePendingTransition(R.anim.t, R.anim.v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history, back goes one page back and returns true, so super.onKeyDown is skipped
        // and the screen stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        Analytics.trackWebBack(webPresenter.webType);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webPresenter.destroy();
    }
}
