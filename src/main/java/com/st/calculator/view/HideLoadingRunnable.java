/*
 * Runnable that sets the LoadingView given at construction to GONE when run, for posting to the UI
 * thread.
 */
package com.st.calculator.view;

import android.view.View;

class HideLoadingRunnable implements Runnable {
    final LoadingView loadingView;

    HideLoadingRunnable(LoadingView lv) {
        this.loadingView = lv;
    }

    @Override
    public void run() {
        loadingView.setVisibility(View.GONE);
    }
}
