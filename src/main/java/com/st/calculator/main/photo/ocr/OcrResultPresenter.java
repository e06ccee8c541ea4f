/*
 * Drives the OCR result screen: it shows the recognized text, picks source and target languages,
 * and runs translate, search, speak, copy and share on that text. loadResult relies on
 * loadResources having run first, because the title, the default target language and the
 * repository lookup it uses are filled there. loadResult shows the text and title, picks the
 * target language and starts text-to-speech. TtsInitListener then sets ttsSupported from
 * sourceLanguage. Translate and search build URLs through TranslationServiceImpl and open them in
 * OcrWebviewActivity. The text actions return early when there is no recognition bean.
 */
package com.st.calculator.main.photo.ocr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import calculator.photo.math.scientific.equation.converter.R;

import com.snail.utilsdk.LogUtil;
import com.st.calculator.convert.base.BasePresenter;
import com.st.calculator.main.photo.PhotoResultManager;

import java.util.List;
import java.util.Locale;

import unnamed.Analytics;

public class OcrResultPresenter extends BasePresenter {

    private Context context;
    OcrResultView view;
    TextToSpeech tts;
    private TranslationService translator;

    /**
     * Passed as the source-language argument of the translate URL, and recorded as the language in
     * the speak, copy and share analytics.
     */
    private String autoLanguage = "auto";

    //如果系统的语言不支持
    private static String defaultTargetLanguageCode;
    /**
     * Static, so shared by every presenter instance; both are filled from string resources in
     * loadResources.
     */
    private static String defaultTargetLanguage;



    public OcrResultPresenter(Context context, OcrResultView view){
        this.context = context;
        this.view = view;

        translator = new TranslationServiceImpl();
        // Holds only the bare language code of the default locale, such as "en" or "zh", with no
        // region.
        systemLanguage = Locale.getDefault().getLanguage();
    }

    public void loadResources(){
        LanguageRepository.getInstance().load(context);
        // Candidates are the repository's languages after the translator's filter; showCandidates
        // does nothing until this has run.
        candidates =  translator.filterLanguages(LanguageRepository.getInstance().allLanguages);
        resultTitle = context.getResources().getString(R.string.ocr_result_title);
        defaultTargetLanguageCode = context.getResources().getString(R.string.default_spl);
        defaultTargetLanguage = context.getResources().getString(R.string.default_full);
    }

    private void initTts(){
        tts = new TextToSpeech(context,new TtsInitListener(this));
    }

    public void stopSpeaking(){
        if (tts != null && tts.isSpeaking()){
            tts.stop();
        }
    }

    public void releaseTts(){
        if (tts != null){
            tts.stop();
            tts.shutdown();
        }
    }



    String targetLanguageCode;
    String targetLanguage;
    private String systemLanguage;

    /**
     * Any Chinese system language is looked up as "zh-CN", but the raw system code is what becomes
     * targetLanguageCode. For example, a French system with English source text and "fr" in the
     * repository gives target "fr". A system code equal to the source, or one the repository
     * lacks, falls back to the default resources.
     */
    public void detectTargetLanguage(){
        LogUtil.info("ocr","sys language:"+systemLanguage);
        String sysLang = systemLanguage;
        if (sysLang.startsWith("zh")){
            sysLang = "zh-CN";
        }
        LanguageItem item = LanguageRepository.getInstance().findByCode(sysLang);
        if (item == null || systemLanguage.equals(sourceLanguage)){
            //如果是系统不支持的语言，选择默认语言
            targetLanguageCode = defaultTargetLanguageCode;
            targetLanguage = defaultTargetLanguage;
        }else {
            //使用系统语言
            targetLanguageCode = systemLanguage;
            targetLanguage = item.fullName;
        }
        view.showLanguage(targetLanguage);
    }

    public OcrRecogBean recogBean;
    public void setRecogBean(OcrRecogBean bean){
        this.recogBean = bean;
    }
    /**
     * Falls back to the result held by PhotoResultManager when no bean was set. Code 0 of the bean
     * is taken as the source language and shortened to "zh" for any Chinese variant.
     * getLanguageCodes() must not be empty.
     */
    public void loadResult(){
        if (recogBean == null){
            recogBean = PhotoResultManager.getInstance().getOcrResult();
        }

        if (recogBean != null) {
            view.showResultText(recogBean.text);
            // Only the first code is used. "zh-TW" becomes "zh", which then serves as both the
            // title suffix and the text-to-speech locale.
            sourceLanguage = recogBean.getLanguageCodes().get(0);
            if (sourceLanguage.startsWith("zh")){
                sourceLanguage = "zh";
            }
            view.showTitle(resultTitle+"("+sourceLanguage+")");
            detectTargetLanguage();
        }
        initTts();
    }


    private List<LanguageItem> candidates;
    boolean ttsSupported = true;
    String sourceLanguage;

    /**
     * Keeps the bean's text equal to the edited text, so later translate, search, speak, copy and
     * share use the edits.
     */
    public void updateText(String text){
        if (recogBean == null){
            return;
        }
        recogBean.setText(text);
    }

    /**
     * Opens the language chooser, but only when the candidate list has been loaded.
     */
    public void chooseLanguage(){
        stopSpeaking();
        showCandidates();
        Analytics.trackPause();
    }

    private void showCandidates(){
        if (candidates == null){
            return;
        }
        LanguageChooserSheet dialog = new LanguageChooserSheet(context,candidates);
        dialog.setLanguageListener(new LanguageSelectionHandler(this,dialog));
        dialog.show();
    }

    /**
     * The cast needs context to be an Activity. The extra keys match the ones
     * OcrWebPresenter.loadFromIntent reads.
     */
    private void openWebPage(String url,String webType){
        Intent it =new Intent(context,OcrWebviewActivity.class);
        it.putExtra("key_url",url);
        it.putExtra("key_web_type",webType);
        context.startActivity(it);
        ((Activity)context).overridePendingTransition(R.anim.s,R.anim.u);

    }

    public void translateText(){
        if (recogBean == null){
            return;
        }
        stopSpeaking();
        // The URL is built from the current text, the system language, "auto" as the source and
        // the chosen target code.
        String url = translator.translatePageUrl(recogBean.text, systemLanguage, autoLanguage, targetLanguageCode);
        Analytics.trackTranslate(url);
        LogUtil.info("ocr","translate url:"+url);
        openWebPage(url,"translate");
    }

    public void searchText(){
        if (recogBean == null){
            return;
        }
        stopSpeaking();
        String url = translator.searchPageUrl(recogBean.text, systemLanguage);
        Analytics.trackSearch(url);
        LogUtil.info("ocr","search url:"+url);
        openWebPage(url,"search");
    }

    public void speakText(){
        if (recogBean == null){
            return;
        }
        // An unsupported language only shows a toast; the speak event is still tracked.
        if (!ttsSupported){
            Toast.makeText(context,R.string.not_support_language,Toast.LENGTH_SHORT).show();
        }
        if (tts != null && ttsSupported){
            // Because of QUEUE_ADD, a second tap would queue the text again, so a tap during
            // speech is ignored.
            if (tts.isSpeaking()){
                return;
            }
            tts.speak(recogBean.text,TextToSpeech.QUEUE_ADD,null);
        }
        Analytics.trackSpeak(autoLanguage);
    }

    public void copyText(){
        stopSpeaking();
        if (recogBean == null){
            return;
        }
        view.copyToClipboard(recogBean.text);
        Analytics.trackCopy(autoLanguage);
    }

    public void shareText(){
        stopSpeaking();
        if (recogBean == null){
            return;
        }
        view.shareText(recogBean.text);
        Analytics.trackShare(autoLanguage);
    }

    private String resultTitle;

}
