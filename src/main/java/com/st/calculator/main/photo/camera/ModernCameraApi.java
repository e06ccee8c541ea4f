/*
 * Camera access through the per-index Camera API: the count comes from Camera.getNumberOfCameras,
 * and a facing is supported when some index reports it.
 */
package com.st.calculator.main.photo.camera;

import android.annotation.TargetApi;
import android.hardware.Camera;

/**
 * <pre>
 *     desc  : modern camera api.
 * </pre>
 */
@TargetApi(9)
public class ModernCameraApi implements CameraHelper.CameraApi {

    @Override
    public int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    @Override
    public Camera openCamera(int cameraId) {
        return (Camera.open(cameraId));
    }

    @Override
    public boolean hasCamera(int facing) {
        return findCameraId(facing) != -1;
    }

    /**
     * Scans indices in order and returns the first index whose facing matches, or -1 when none
     * does; one CameraInfo is refilled by each getCameraInfo call.
     */
    private int findCameraId(int facing) {
        int cameras = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < cameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }
}
