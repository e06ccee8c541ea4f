package com.st.calculator.scan;

import android.view.View;

/**
 * Hides the light indicator; posted when a crop is cancelled.
 */
class HideLightRunnable implements Runnable {
    final ScanPage page;

    HideLightRunnable(ScanPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.lightView.setVisibility(View.GONE);
    }
}
