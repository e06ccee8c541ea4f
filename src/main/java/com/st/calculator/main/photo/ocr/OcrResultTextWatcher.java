/*
 * Sends the full result text to the OCR presenter after each change, so the stored recognition
 * bean follows the user's edits. The before and after hooks do nothing.
 */
package com.st.calculator.main.photo.ocr;

import android.text.Editable;
import android.text.TextWatcher;

class OcrResultTextWatcher implements TextWatcher {
    final OcrResultActivity activity;

    OcrResultTextWatcher(OcrResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        activity.ocrPresenter.updateText(charSequence.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
