/*
 * Clears surfaceReady before releasing the camera, so the flag already reads false while the
 * release runs.
 */
package com.st.calculator.main.photo.camera;

/**
 * <pre>
 *     desc  : release camera task.
 * </pre>
 */
class ReleaseCameraTask implements Runnable {

    final CameraSurfaceView surfaceView;

    ReleaseCameraTask(CameraSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void run() {
        surfaceView.surfaceReady = false;
        surfaceView.releaseCamera();
    }
}
