/*
 * Forwards a tap on a language row to the adapter's LanguageSelectListener, passing the item at
 * the holder's current adapter position. Nothing happens while no listener is set.
 */
package com.st.calculator.main.photo.ocr;

import android.view.View;

class LanguageItemClickListener implements View.OnClickListener{

    final LanguageAdapter adapter;
    final LanguageAdapter.LanguageViewHolder holder;

    LanguageItemClickListener(LanguageAdapter.LanguageViewHolder holder, LanguageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null){
            adapter.listener.onLanguageSelected(adapter.languages.get(holder.getAdapterPosition()));
        }
    }
}
