/*
 * Camera access based only on the package manager's camera feature flag and the no-argument
 * Camera.open, so it reports at most one camera, and only a back-facing one.
 */
package com.st.calculator.main.photo.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

/**
 * <pre>
 *     desc  : legacy camera api.
 * </pre>
 */
public class LegacyCameraApi implements CameraHelper.CameraApi {

    private final Context context;

    public LegacyCameraApi(Context context) {
        this.context = context;
    }

    @Override
    public int getCameraCount() {
        return (hasCameraFeature() ? 1 : 0);
    }

    @Override
    public Camera openCamera(int cameraId) {
        // cameraId is ignored; Camera.open() opens the default camera.
        return Camera.open();
    }

    @Override
    public boolean hasCamera(int facing) {
        switch (facing) {
            case Camera.CameraInfo.CAMERA_FACING_BACK:
                return hasCameraFeature();
            // Front-facing or any other facing value reports false.
            default:
                return false;
        }
    }

    private boolean hasCameraFeature() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }
}
