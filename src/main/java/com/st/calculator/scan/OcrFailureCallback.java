/*
 * Listener handed to the OCR failure dialog; its confirm handler takes no action.
 */
package com.st.calculator.scan;

import unnamed.OcrGuideDialog;

class OcrFailureCallback implements OcrGuideDialog.Listener {
    final OcrRecognizer owner;

    OcrFailureCallback(OcrRecognizer owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }
}
