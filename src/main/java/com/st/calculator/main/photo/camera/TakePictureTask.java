/*
 * Stores the crop rectangle and callback on the surface view, then requests a still capture. The
 * surface view is passed as the third, JPEG, callback of takePicture, and no shutter or raw
 * callback is given.
 */
package com.st.calculator.main.photo.camera;

import android.graphics.Rect;
import android.text.TextUtils;

/**
 * <pre>
 *     desc  : take picture task.
 * </pre>
 */
class TakePictureTask implements Runnable {

    final CameraSurfaceView surfaceView;
    final Rect cropRect;
    final CameraSurfaceView.PhotoCallback callback;

    TakePictureTask(CameraSurfaceView surfaceView, Rect cropRect,
                    CameraSurfaceView.PhotoCallback callback) {
        this.surfaceView = surfaceView;
        this.cropRect = cropRect;
        this.callback = callback;
    }

    @Override
    public void run() {
        surfaceView.cropRect = cropRect;
        surfaceView.callback = callback;
        // With a null callback the stored fields are still overwritten, but no capture is
        // requested.
        if (surfaceView.callback == null) {
            return;
        }
        try {
            callback.onBegin();
            surfaceView.camera.takePicture(null, null, surfaceView);
        } catch (Throwable t) {
            // Errors, including a null camera, reach onError with code 1 and a non-null message,
            // which is empty when the throwable had none.
            String errMsg = t.getMessage();
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = "";
            }
            callback.onError(1, errMsg);
            t.printStackTrace();
        }
    }

}
