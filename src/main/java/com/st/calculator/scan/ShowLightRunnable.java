/*
 * Runnable that makes the scan page's light view visible; the page posts it to that view when a
 * frame is processed.
 */
package com.st.calculator.scan;

import android.view.View;

class ShowLightRunnable implements Runnable {
    final ScanPage page;

    ShowLightRunnable(ScanPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.lightView.setVisibility(View.VISIBLE);
    }
}
