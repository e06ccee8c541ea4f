package com.st.calculator.main.photo.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * <pre>
 *     desc  : 相机操作工具类
 * </pre>
 */
public class CameraHelper {

    public interface CameraApi {
        int getCameraCount();
        Camera openCamera(int cameraId);
        boolean hasCamera(int facing);
    }

    private final CameraApi api;

    public CameraHelper(Context context) {
        // API 9 and above can list and open cameras by id; older devices get the single-camera
        // fallback.
        if (Build.VERSION.SDK_INT >= 9) {
            api = new ModernCameraApi();
        } else {
            api = new LegacyCameraApi(context);
        }
    }

    public int getCameraCount() {
        return api.getCameraCount();
    }

    public Camera openCamera(int cameraId) {
        return api.openCamera(cameraId);
    }

    public boolean hasFrontCamera() {
        return api.hasCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public boolean hasBackCamera() {
        return api.hasCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * Turns any open failure, such as a camera busy in another app, into a null result.
     */
    protected Camera openCameraSafely(int cameraId) {
        Camera camera;
        try {
            camera = openCamera(cameraId);
        } catch (Exception e) {
            e.printStackTrace();
            camera = null;
        }
        return camera;
    }

    /**
     * find picture size
     *
     * @param context activity context
     * @param camera  camera object
     *
     * @return camera size
     */
    Camera.Size findPictureSize(Context context, Camera camera) {
        Camera.Parameters params = camera.getParameters();
        List<Camera.Size> supportSizes = params.getSupportedPictureSizes();

        StringBuilder sizeLogger = new StringBuilder();
        for (Camera.Size size : supportSizes) {
            sizeLogger.append(size.width).append('x').append(size.height).append(" ");
        }
        Camera.Size currentSize = params.getPictureSize();

        // The sort works on a copy, leaving the parameters' list untouched.
        List<Camera.Size> bigEnough = new ArrayList<>(supportSizes);
        Collections.sort(bigEnough, new SizeComparator(this));

        // Screen width over height, so portrait screens give a ratio below 1.
        double currentRatio = (context.getResources().getDisplayMetrics().widthPixels * 1.0)
                / (context.getResources().getDisplayMetrics().heightPixels * 1.0);

        // remove the one that does not match the ratio
        for (Iterator<Camera.Size> it = bigEnough.iterator(); it.hasNext(); ) {
            Camera.Size size = it.next();
            // Sizes come from the sensor in landscape; wider ones are swapped so the ratio
            // compares with a portrait screen.
            boolean isPortrait = size.width > size.height;
            int width = isPortrait ? size.height : size.width;
            int height = isPortrait ? size.width : size.height;
            double ratio = (double) (width) / height;
            // Example: a 1080x1920 screen is 0.5625; 3264x2448 gives 0.75, off by 0.19, and is
            // dropped.
            if (Math.abs(ratio - currentRatio) > 0.15) {
                it.remove();
            }
        }

        if (!bigEnough.isEmpty()) {
            return bigEnough.get(0);
        }
        // With no size within tolerance, the camera keeps its current picture size.
        return currentSize;
    }

    /**
     * find appropriate preview size
     *
     * @param context activity context
     * @param camera  camera object
     *
     * @return preview size
     */
    Camera.Size findPreviewSize(Context context, Camera camera) {
        Camera.Parameters params = camera.getParameters();
        Camera.Size cameraSize = params.getPreviewSize();

        // try to find a size that matches the aspect ratio and has the largest area
        List<Camera.Size> supportPreviewSizes = params.getSupportedPreviewSizes();
        // With no supported list, the current preview size is kept.
        if (supportPreviewSizes == null) {
            return cameraSize;
        }

        List<Camera.Size> bigEnough = new ArrayList<>(supportPreviewSizes);
        Collections.sort(bigEnough, new PreviewSizeComparator(this));

        StringBuilder prevSizeLogger = new StringBuilder();
        for (Camera.Size size : bigEnough) {
            prevSizeLogger.append(size.width).append('x').append(size.height).append(' ');
        }

        double screenWidth = context.getResources().getDisplayMetrics().widthPixels * 1.0;
        double screenHeight = context.getResources().getDisplayMetrics().heightPixels * 1.0;
        double currentRatio = screenWidth / screenHeight;

        for (Iterator<Camera.Size> it = bigEnough.iterator(); it.hasNext(); ) {
            Camera.Size previewSize = it.next();

            // ignore preview sizes that are too small
            if ((previewSize.width * previewSize.height) < 153600) {
                it.remove();
                continue;
            }

            boolean isPortrait = previewSize.width > previewSize.height;
            int width = isPortrait ? previewSize.height : previewSize.width;
            int height = isPortrait ? previewSize.width : previewSize.height;

            // ignore if the aspect ratio does not match
            double aspectRatio = (width * 1.0) / (height * 1.0);
            if (Math.abs(aspectRatio - currentRatio) > 0.15) {
                it.remove();
                continue;
            }

            // return this size if its width and height match current screen
            if ((width * 1.0) == screenWidth && (height * 1.0) == screenHeight) {
                return previewSize;
            }
        }

        // return the largest preview size that matches the aspect ratio
        if (!bigEnough.isEmpty()) {
            // Otherwise the largest size that passed both filters, thanks to the descending sort.
            return bigEnough.get(0);
        }
        // fall back to the current preview size
        return cameraSize;
    }
}
