/*
 * Comparator that ranks camera sizes by width times height in descending order, so sorting puts
 * the largest area first.
 */
package com.st.calculator.main.photo.camera;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * <pre>
 *     desc  : orders sizes by pixel count, largest first.
 * </pre>
 */
class PreviewSizeComparator implements Comparator<Camera.Size> {

    final CameraHelper cameraHelper;

    PreviewSizeComparator(CameraHelper cameraHelper) {
        this.cameraHelper = cameraHelper;
    }

    @Override
    public int compare(Camera.Size lhs, Camera.Size rhs) {
        return compareSizes(lhs, rhs);
    }

    /**
     * Example: 1920x1080 (2073600) against 1280x720 (921600) returns -1; equal areas, such as
     * 1280x720 and 720x1280, return 0.
     */
    public int compareSizes(Camera.Size lhs, Camera.Size rhs) {
        int lhsPixels = lhs.height * lhs.width;
        int rhsPixels = rhs.height * rhs.width;
        if (rhsPixels < lhsPixels) {
            return -1;
        }
        if (rhsPixels > lhsPixels) {
            return 1;
        }
        return 0;
    }
}
