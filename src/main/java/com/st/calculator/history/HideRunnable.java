/*
 * Calls hideHistory on the given layout when run, so hiding can be posted with a delay.
 */
package com.st.calculator.history;

class HideRunnable implements Runnable {
    final HistoryLayout layout;

    HideRunnable(HistoryLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.hideHistory();
    }
}
