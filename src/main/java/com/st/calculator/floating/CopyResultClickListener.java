/*
 * Copies the floating calculator's current output text to the clipboard when the output is
 * clicked, then logs the copy.
 */
package com.st.calculator.floating;

import android.view.View;

import unnamed.Analytics;
import unnamed.ClipboardUtils;

class CopyResultClickListener implements View.OnClickListener {
    final FloatingCalculator calculator;

    CopyResultClickListener(FloatingCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public void onClick(View v) {
        ClipboardUtils.copyToClipboard(calculator.getContext(),
                calculator.display.getOutputText().toString());
        Analytics.logCopy("float", "res");
    }
}
