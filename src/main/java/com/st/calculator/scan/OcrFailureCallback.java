package com.st.calculator.scan;

import unnamed.ActionHost;

/**
 * Callback for the OCR failure dialog; confirming it does nothing further.
 */
class OcrFailureCallback implements ActionHost.Listener {
    final OcrRecognizer owner;

    OcrFailureCallback(OcrRecognizer owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }
}
