/*
 * Click handler that closes the history panel by asking its layout to hide it.
 */
package com.st.calculator.history;

import android.view.View;

class HistoryCloseListener implements View.OnClickListener {
    final HistoryLayout layout;

    HistoryCloseListener(HistoryLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        this.layout.hideHistory();
    }
}
