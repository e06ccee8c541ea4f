package com.st.calculator.history;

import android.view.View;

import kotlin.KnVnXt;

import unnamed.ViewAction;

/**
 * View callback that refreshes the layout's history whenever it is invoked; the view argument is
 * not used and the result is always null.
 */
class HistoryLayoutCallback implements ViewAction {
    final HistoryLayout layout;

    HistoryLayoutCallback(HistoryLayout layout) {
        this.layout = layout;
    }

    @Override
    public Object invoke(Object o) {
        return this.applyToView((View)o);
    }

    public KnVnXt applyToView(View view) {
        this.layout.refreshHistory();
        return null;
    }
}
