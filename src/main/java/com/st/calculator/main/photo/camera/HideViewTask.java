/*
 * Runnable that, when run, sets the focus view reached through the given hide task's owner to
 * INVISIBLE.
 */
package com.st.calculator.main.photo.camera;

import android.view.View;

/**
 * <pre>
 *     desc  : hide focus view task.
 * </pre>
 */
class HideViewTask implements Runnable {

    final FocusHideTask hideTask;

    HideViewTask(FocusHideTask hideTask) {
        this.hideTask = hideTask;
    }

    @Override
    public void run() {
        hideTask.owner.focusView.setVisibility(View.INVISIBLE);
    }
}
