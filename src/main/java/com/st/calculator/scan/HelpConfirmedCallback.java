/*
 * Dialog listener that, on confirm, records on the scan page that the help guide has been shown.
 */
package com.st.calculator.scan;

import unnamed.OcrGuideDialog;

class HelpConfirmedCallback implements OcrGuideDialog.Listener {
    final ScanPage page;

    HelpConfirmedCallback(ScanPage page) {
        this.page = page;
    }

    @Override
    public void onConfirm() {
        page.helpShown = true;
    }
}
