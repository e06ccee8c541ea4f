/*
 * Screen that shows recognized text in an editable field and forwards its buttons to
 * OcrResultPresenter, which calls back through showTitle, showResultText, showLanguage,
 * copyToClipboard and shareText. The presenter's recogBean is saved under the key "recog" and put
 * back after recreation. Speech is stopped on pause and released on destroy, and destroying the
 * screen resets PhotoResultManager.
 */
package com.st.calculator.main.photo.ocr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import calculator.photo.math.scientific.equation.converter.R;

import com.st.calculator.convert.base.BaseActivity;
import com.st.calculator.convert.base.BasePresenter;
import com.st.calculator.main.photo.PhotoResultManager;

import unnamed.AdHelper;
import unnamed.Analytics;
import unnamed.TextShareUtil;

public class OcrResultActivity extends BaseActivity implements View.OnClickListener, OcrResultView {


    private TextView titleView;
    private EditText resultEditText;
    private TextView langChooseView;
    /**
     * Set in createPresenter. onCreate uses it right after super.onCreate, so it must be assigned
     * by then.
     */
    OcrResultPresenter ocrPresenter;

    @Override
    protected BasePresenter createPresenter() {
        ocrPresenter = new OcrResultPresenter(this, this);
        return ocrPresenter;
    }

    @Override
    protected void setupWindow() {

    }

    @Override
    protected void initViews() {
        titleView = findViewById(R.id.tv_ocr_title);
        resultEditText = findViewById(R.id.et_ocr_result);
        langChooseView = findViewById(R.id.tv_lan_choose);

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.iv_tts).setOnClickListener(this);
        findViewById(R.id.iv_copy).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);

        langChooseView.setOnClickListener(this);
        findViewById(R.id.iv_translate).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);

        resultEditText.addTextChangedListener(new OcrResultTextWatcher(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ocrPresenter.loadResources();
        // A recreated screen shows the result it saved; onDestroy has already reset the manager's.
        if (savedInstanceState != null) {
            ocrPresenter.setRecogBean(savedInstanceState.getParcelable("recog"));
        }
        ocrPresenter.loadResult();

        Analytics.trackOcrResultOpen();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存数据
        outState.putParcelable("recog", ocrPresenter.recogBean);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Sets the bean a second time after onStart. loadResult is not called again here, so the
        // text on screen comes from the onCreate pass.
        OcrRecogBean recogBean = savedInstanceState.getParcelable("recog");
        ocrPresenter.setRecogBean(recogBean);
    }

    @Override
    protected void onPause() {
        super.onPause();

        ocrPresenter.stopSpeaking();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Frees the speech engine before the shared photo result manager is reset.
        ocrPresenter.releaseTts();

        PhotoResultManager.getInstance().reset();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                Analytics.trackOcrResultBack();
                // When tryShowAd returns true, an ad takes over and finish is skipped. The back
                // tap is tracked either way.
                if (!AdHelper.tryShowAd(this)) {
                    finish();
                }
                break;

            case R.id.iv_tts:
                // 读文本
                ocrPresenter.speakText();
                break;
            case R.id.iv_copy:
                // 复制文本
                ocrPresenter.copyText();
                break;
            case R.id.iv_share:
                // 分享文本
                ocrPresenter.shareText();

                break;

            case R.id.tv_lan_choose:
                ocrPresenter.chooseLanguage();
                break;
            case R.id.iv_translate:
                // 翻译文本
                ocrPresenter.translateText();
                break;
            case R.id.tv_search:
                // 搜索文本
                ocrPresenter.searchText();
                break;
        }
    }

    @Override
    public void showTitle(String title) {
        this.titleView.setText(title);
    }

    @Override
    public void showResultText(String text) {
        resultEditText.setText(text);
        // Puts the cursor after the last character. text must not be null, since its length is
        // read.
        resultEditText.setSelection(text.length());
    }

    @Override
    public void showLanguage(String languageName) {
        this.langChooseView.setText(languageName);
    }

    @Override
    public void copyToClipboard(String result) {
        // Null or empty text gives a toast instead of a copy.
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(this, "empty text", Toast.LENGTH_SHORT).show();
        } else {
            TextShareUtil.copyText(this, result);
            Toast.makeText(this, "copy result success", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void shareText(String text) {
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "empty text", Toast.LENGTH_SHORT).show();
        } else {
            TextShareUtil.shareText(this, text);
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the same ad check as the back button, but here the back event is tracked after the
        // back handling.
        if (!AdHelper.tryShowAd(this)) {
            super.onBackPressed();
        }
        Analytics.trackOcrResultBack();
    }
}
