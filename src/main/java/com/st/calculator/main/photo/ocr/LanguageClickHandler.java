/*
 * Relays a tapped language from the adapter to the sheet's languageListener, logging it first;
 * with no listener set, the tap is only logged.
 */
package com.st.calculator.main.photo.ocr;

import com.snail.utilsdk.LogUtil;

class LanguageClickHandler implements LanguageAdapter.LanguageSelectListener {
    final LanguageChooserSheet dialog;

    LanguageClickHandler(LanguageChooserSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLanguageSelected(LanguageItem item) {
        LogUtil.d("", "click lan:" + item.toString());
        if (dialog.languageListener != null) {
            dialog.languageListener.onLanguageSelected(item);
        }
    }
}
