/*
 * Resizes the language chooser sheet with the soft keyboard: default height while the keyboard
 * shows, tall height once it hides. The keyboard height itself is unused.
 */
package com.st.calculator.main.photo.ocr;

class ResultDialogListener implements KeyboardHeightWatcher.KeyboardHeightListener {

    final LanguageChooserSheet dialog;

    ResultDialogListener(LanguageChooserSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        dialog.applyDefaultHeight();
    }

    @Override
    public void onKeyboardHidden(int keyboardHeight) {
        dialog.applyTallHeight();
    }
}
