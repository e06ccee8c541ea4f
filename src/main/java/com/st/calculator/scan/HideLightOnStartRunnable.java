package com.st.calculator.scan;

import android.view.View;

/**
 * Hides the light indicator; posted when a crop finishes.
 */
class HideLightOnStartRunnable implements Runnable {
    final ScanPage page;

    HideLightOnStartRunnable(ScanPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.lightView.setVisibility(View.GONE);
    }
}
