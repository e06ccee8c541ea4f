package com.st.calculator.scan;

import android.view.View;

/**
 * Hides the light indicator; posted when the preview starts.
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
