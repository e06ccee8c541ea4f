/*
 * Detaches any preview callback and stops the preview; surfaceReady is cleared only when a camera
 * exists and both calls succeed.
 */
package com.st.calculator.main.photo.camera;

import com.snail.utilsdk.LogUtil;

/**
 * <pre>
 *     desc  : stop preview task.
 * </pre>
 */
class StopPreviewTask implements Runnable {

    final CameraSurfaceView surfaceView;

    StopPreviewTask(CameraSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void run() {
        LogUtil.log("拍照", "onStop");
        try {
            // With no camera held, nothing happens and surfaceReady keeps its value.
            if (surfaceView.camera != null) {
                surfaceView.camera.setPreviewCallback(null);
                surfaceView.camera.stopPreview();
                surfaceView.surfaceReady = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
