/*
 * Runs on the camera thread once the surface exists. It stores the holder before opening the
 * camera at the view's current id, because openCamera binds that holder as the preview display.
 * Open failures are logged, so the check that posts a preview start when surfaceReady is set still
 * runs.
 */
package com.st.calculator.main.photo.camera;

import android.view.SurfaceHolder;

import com.snail.utilsdk.LogUtil;

/**
 * 摄像头创建好了，设置预览屏幕
 */
class SurfaceCreatedTask implements Runnable {


    SurfaceCreatedTask(CameraSurfaceView cameraSurfaceView, SurfaceHolder surfaceholder) {
        super();
        owner = cameraSurfaceView;
        holder = surfaceholder;
    }

    public void run() {
        LogUtil.log("拍照", "surfaceCreated");
        owner.surfaceHolder = holder;
        owner.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        try {
            owner.openCamera(owner.cameraId);//打开摄像头
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (owner.surfaceReady) {
            owner.startPreview();//开始预览
        }
    }

    final CameraSurfaceView owner;
    final SurfaceHolder holder;
}
