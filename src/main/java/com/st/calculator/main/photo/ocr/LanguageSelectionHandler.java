/*
 * Applies a chosen language as the presenter's target. It stores the language's name and code,
 * shows the name, records the code for analytics, then closes the sheet.
 */
package com.st.calculator.main.photo.ocr;

import unnamed.Analytics;

class LanguageSelectionHandler implements LanguageAdapter.LanguageSelectListener {
    final OcrResultPresenter presenter;
    final LanguageChooserSheet dialog;
    LanguageSelectionHandler(OcrResultPresenter presenter, LanguageChooserSheet dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onLanguageSelected(LanguageItem item) {
        presenter.targetLanguage = item.fullName;
        presenter.targetLanguageCode = item.code;

        // Reads the field that was just set, so the view shows the new name.
        presenter.view.showLanguage(presenter.targetLanguage);

        Analytics.trackLanguageSelect(item.code);

        dialog.dismiss();
    }
}
