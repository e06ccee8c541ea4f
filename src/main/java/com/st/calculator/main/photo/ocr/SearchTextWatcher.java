/*
 * Refilters the language chooser on every keystroke. The whole query goes to a repository search,
 * the matches are sorted by full name through ResultSorter, and the result replaces the dialog
 * adapter's list.
 */
package com.st.calculator.main.photo.ocr;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.List;

class SearchTextWatcher implements TextWatcher{
    final LanguageChooserSheet dialog;

    SearchTextWatcher(LanguageChooserSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String query = charSequence.toString();
        List<LanguageItem> source = LanguageRepository.getInstance().search(query);
        List<LanguageItem> target = ResultSorter.sortByText(source);
        dialog.adapter.setLanguages(target);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
