package com.st.calculator.history;

/**
 * Posted with a delay so the panel hides after the list has cleared.
 */
class HideRunnable implements Runnable {
    final HistoryLayout listener;

    HideRunnable(HistoryLayout listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.hideHistory();
    }
}
