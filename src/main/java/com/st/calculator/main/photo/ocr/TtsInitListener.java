/*
 * Finishes text-to-speech setup for OcrResultPresenter once the engine reports its init result. It
 * sets the engine to the presenter's source language and clears ttsSupported when that language
 * cannot be used.
 */
package com.st.calculator.main.photo.ocr;

import android.speech.tts.TextToSpeech;

import com.snail.utilsdk.LogUtil;

import java.util.Locale;

class TtsInitListener implements TextToSpeech.OnInitListener {

    final OcrResultPresenter presenter;

    TtsInitListener(OcrResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onInit(int i) {
        if (i == TextToSpeech.SUCCESS){
            if (presenter.tts != null){
                int result = presenter.tts.setLanguage(new Locale(presenter.sourceLanguage));
                // Only LANG_AVAILABLE or LANG_COUNTRY_AVAILABLE keep ttsSupported true. Any other
                // result, such as missing data, clears it, as do a failed init and a null engine.
                if (result != TextToSpeech.LANG_COUNTRY_AVAILABLE
                        && result != TextToSpeech.LANG_AVAILABLE){
                    presenter.ttsSupported = false;
                    LogUtil.warn("ocr","tts is not availabe in current country---:"+presenter.sourceLanguage);

                }else if (result != TextToSpeech.LANG_MISSING_DATA
                        && result != TextToSpeech.LANG_NOT_SUPPORTED){
                    LogUtil.info("ocr","tts supported to current language, init success---"+presenter.sourceLanguage);

                }else {
                    presenter.ttsSupported = false;
                    LogUtil.warn("ocr","tts is not supported current language---:"+presenter.sourceLanguage);
                }

                // Speech runs at 0.8 times the normal rate.
                presenter.tts.setSpeechRate(0.8f);
            }else {
                presenter.ttsSupported = false;
            }
        }else {
            presenter.ttsSupported = false;
        }
    }
}
