/*
 * Waits 100 ms on its own thread, then, if the surface view still holds a camera, starts an
 * auto-focus pass whose listener is bound to this thread.
 */
package com.st.calculator.main.photo.camera;

/**
 * <pre>
 *     desc  : auto focus thread.
 * </pre>
 */
class AutoFocusThread extends Thread {

    final CameraSurfaceView surfaceView;

    AutoFocusThread(CameraSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void run() {
        try {
            sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (surfaceView.camera == null) {
            return;
        }
        surfaceView.camera.autoFocus(new AutoFocusListener(this));
    }
}
