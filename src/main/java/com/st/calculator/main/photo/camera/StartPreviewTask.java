/*
 * Marks the surface ready and starts the camera preview, first opening the camera with the view's
 * current cameraId when no camera is held.
 */
package com.st.calculator.main.photo.camera;

import calculator.photo.math.scientific.equation.converter.R;
import com.snail.utilsdk.LogUtil;

/**
 * <pre>
 *     desc  : start preview task.
 * </pre>
 */
class StartPreviewTask implements Runnable {

    final CameraSurfaceView surfaceView;

    StartPreviewTask(CameraSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void run() {
        try {
            surfaceView.surfaceReady = true;
            LogUtil.log("拍照", "onStart");
            if (surfaceView.camera != null) {
                LogUtil.log("拍照", "onStart_1");
                surfaceView.camera.startPreview();
            } else {
                LogUtil.log("拍照", "onStart_2");
                surfaceView.openCamera(surfaceView.cameraId);
                surfaceView.camera.startPreview();
            }
        } catch (Exception e) {
            // Any failure, including a camera still null after opening, clears the ready flag,
            // releases the camera and shows the no-camera message.
            surfaceView.surfaceReady = false;
            surfaceView.releaseCamera();
            e.printStackTrace();
            surfaceView.showMessage(R.string.photo_no_camera);
        }
    }
}
