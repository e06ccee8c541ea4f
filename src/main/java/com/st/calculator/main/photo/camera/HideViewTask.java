package com.st.calculator.main.photo.camera;

import android.view.View;

/**
 * <pre>
 *     desc  : hide focus view task.
 * </pre>
 */
class HideViewTask implements Runnable {

    final FocusHideTask overlay;

    HideViewTask(FocusHideTask overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        // INVISIBLE rather than GONE keeps the focus view's space in the layout.
        overlay.owner.focusView.setVisibility(View.INVISIBLE);
    }
}
