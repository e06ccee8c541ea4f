/*
 * Click handler tied to one history row and its adapter; its onClick body is empty, so a click on
 * it has no effect.
 */
package com.st.calculator.history;

import android.view.View;

class EmptyItemClickListener implements View.OnClickListener {
    final HistoryAdapter.HistoryViewHolder item;
    final HistoryAdapter owner;

    EmptyItemClickListener(HistoryAdapter.HistoryViewHolder item, HistoryAdapter owner) {
        this.item = item;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    }
}
