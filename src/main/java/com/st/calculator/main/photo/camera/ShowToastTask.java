/*
 * When run, shows a short toast of the stored string resource using the surface view's context;
 * Toast needs a thread with a Looper, such as the UI thread.
 */
package com.st.calculator.main.photo.camera;

import android.widget.Toast;

/**
 * <pre>
 *     desc  : show toast task.
 * </pre>
 */
class ShowToastTask implements Runnable {

    final CameraSurfaceView surfaceView;
    final int messageResId;

    ShowToastTask(CameraSurfaceView surfaceView, int messageResId) {
        this.surfaceView = surfaceView;
        this.messageResId = messageResId;
    }

    @Override
    public void run() {
        Toast.makeText(surfaceView.getContext(), messageResId, Toast.LENGTH_SHORT).show();
    }
}
