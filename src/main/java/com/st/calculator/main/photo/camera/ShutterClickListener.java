/*
 * Click listener whose only effect is to call showFocusIndicator on the surface view; the clicked
 * view is not used.
 */
package com.st.calculator.main.photo.camera;

import android.view.View;

/**
 * <pre>
 *     desc  : shutter click listener.
 * </pre>
 */
class ShutterClickListener implements View.OnClickListener {

    final CameraSurfaceView surfaceView;

    ShutterClickListener(CameraSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void onClick(View v) {
        surfaceView.showFocusIndicator();
    }
}
