package com.st.calculator.history;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The "delete all" confirm: clears the layout's history whenever it is invoked; the view argument
 * is not used and the result is always null.
 */
class HistoryLayoutCallback implements Function1 {
    final HistoryLayout layout;

    HistoryLayoutCallback(HistoryLayout layout) {
        this.layout = layout;
    }

    @Override
    public Object invoke(Object o) {
        return this.applyToView((View)o);
    }

    public Unit applyToView(View view) {
        this.layout.clearHistory();
        return null;
    }
}
