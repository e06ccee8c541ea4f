/*
 * Shows a camera preview on a SurfaceView and takes cropped photos. Opening, previewing,
 * switching, closing and capturing are posted as tasks to a private HandlerThread, so they run one
 * at a time in posting order. Surface creation posts a task that opens the camera, binds the
 * preview and applies parameters, and tap focus and zoom work through the parameter helpers below.
 * Touch and click events go to PreviewTouchListener and ShutterClickListener, which are handed
 * this view. A taken JPEG is decoded, turned upright, cut to the view's aspect ratio and cropped
 * to cropRect, and the outcome is reported through PhotoCallback.
 */
package com.st.calculator.main.photo.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.snail.utilsdk.BitmapRotator;
import com.snail.utilsdk.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.DrawableUtils;

/**
 * 摄像头预览、对焦，拍摄
 */

public class CameraSurfaceView extends SurfaceView implements Camera.PictureCallback, Camera.PreviewCallback, SurfaceHolder.Callback {

    /**
     * 上下文
     */
    private Context context;
    /**
     * handler，负责摄像头的切换、拍照等操作
     */
    private Handler cameraHandler;
    /**
     * 相机
     */
    Camera camera;
    /**
     * 相机id，默认是0
     */
    int cameraId = 0;
    /**
     * Set by SurfaceCreatedTask on the camera thread before it opens the camera; openCamera hands
     * it to setPreviewDisplay.
     */
    SurfaceHolder surfaceHolder;
    /**
     * 配置参数
     */
    private Camera.Parameters parameters = null;
    /**
     * 图片大小
     */
    private Camera.Size pictureSize = null;
    /**
     * 预览大小
     */
    private Camera.Size previewSize = null;
    /**
     * 手指按下时y坐标
     */
    float touchY;
    /**
     * 手指按下时x坐标
     */
    float touchX;
    /**
     * 对焦视图，显示在屏幕上的动画
     */
    View focusView;
    /**
     * 截取区域
     */
    Rect cropRect;
    /**
     * True only when the helper reports a front camera and the device lists the autofocus feature;
     * an exception during the check leaves it false.
     */
    private boolean autoFocusSupported;
    /**
     * 是否准备好surface
     */
    boolean surfaceReady;
    int touchMode;
    private CameraHelper cameraHelper;
    /**
     * 缩放数据
     */
    int zoom = 0;
    float pinchDistance;
    /**
     * Read by onPictureTaken, which does nothing while this is null; takePicture passes its
     * callback to TakePictureTask instead of storing it here.
     */
    PhotoCallback callback;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers, including both listeners, run after super and before this body, so init
     * can register them. init also creates the camera handler before the holder callback is added,
     * so surfaceCreated always has a handler to post to.
     */
    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        cameraHelper = new CameraHelper(context);
        init();
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
    }

    private void init() {
        // One looper thread, so posted camera tasks run one at a time in posting order.
        HandlerThread cameraThread = new HandlerThread("dispathCamera");
        cameraThread.start();
        cameraHandler = new Handler(cameraThread.getLooper());
        setFocusable(true);
        setBackgroundColor(0x28);
        try {
            autoFocusSupported = cameraHelper.hasFrontCamera() && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
        } catch (Exception ea) {
        }
        setOnTouchListener(touchListener);
        setOnClickListener(clickListener);
    }

    private OnTouchListener touchListener = new PreviewTouchListener(this);
    private OnClickListener clickListener = new ShutterClickListener(this);

    /**
     * 创建摄像头，打开摄像头，但是此时摄像头的的预览(预览surface)还没好
     *
     * @param holder 传递进来的holder，打开摄像头的任务放到handler里面执行
     */
    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // Only queues the open on the camera thread; this callback returns without touching the
        // camera.
        cameraHandler.post(new SurfaceCreatedTask(this, holder));
    }

    /**
     * 摄像头对焦
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Each size or format change starts a new AutoFocusThread.
        autoFocus();
    }

    /**
     * 开始预览时候，需要将之前设置的用户的一些配置参数，重新设置
     */
    final void applyParameters() {
        try {
            parameters = camera.getParameters();
            parameters.setPictureFormat(ImageFormat.JPEG);
            ensurePictureSize();
            ensurePreviewSize();
            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            // Continuous-picture focus where the camera lists it, else plain auto focus where listed;
            // a fixed-focus camera keeps its own mode, as an unlisted one fails setParameters.
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            setDisplayOrientation(camera);
            try {
                camera.setParameters(parameters);
            } catch (Exception ea) {
                ea.printStackTrace();
            }
            camera.cancelAutoFocus();
        } catch (Exception ea) {
            ea.printStackTrace();
        }
    }

    /**
     * 确保拍照大小
     * 分辨率是否设置((宽-高))
     */
    private void ensurePictureSize() {
        // Computed once per opened camera; releaseCamera resets it to null so the next camera gets
        // its own size.
        if (pictureSize == null) {
            pictureSize = cameraHelper.findPictureSize(getContext(), camera);
        }
    }

    /**
     * 确保预览大小
     * 预览的分辨率是多少(宽-高)
     */
    private void ensurePreviewSize() {
        // Same caching as pictureSize, also reset by releaseCamera.
        if (previewSize == null) {
            previewSize = cameraHelper.findPreviewSize(getContext(), camera);
        }
    }

    private void setDisplayOrientation(Camera camera) {
        // Fixed at 90 degrees; applyParameters is the only caller.
        setDisplayOrientation(camera, 90);
    }

    /**
     * 设置预览展示角度
     */
    private void setDisplayOrientation(Camera camera, int degree) {
        // Looks up setDisplayOrientation by name through reflection. If the lookup or the call
        // throws, the exception is swallowed and the orientation is left unchanged.
        try {
            Method setOrientation;
            setOrientation = camera.getClass().getMethod("setDisplayOrientation", int.class);
            if (setOrientation != null) {
                setOrientation.invoke(camera, degree);
            }
        } catch (Exception ex3) {
        }
    }

    /**
     * 设置焦点的控件,点击屏幕后,会出现的小框框
     *
     * @param focusView
     */
    public void setFocusView(View focusView) {
        this.focusView = focusView;
    }

    /**
     * 自动对焦
     */
    public void autoFocus() {
        // Each call starts a separate AutoFocusThread, so overlapping calls run on separate
        // threads.
        new AutoFocusThread(this).start();
    }

    /**
     * 对焦并显示焦点小圈圈
     */
    final void showFocusIndicator() {
        if (!surfaceReady) {
            return;
        }
        LogUtil.log("拍照", "pointFocus");
        // A focusAt failure is only logged, so the indicator below is still shown.
        try {
            focusAt((int) touchX, (int) touchY);
        } catch (Exception ea) {
            ea.printStackTrace();
        }
        if (focusView == null) {
            return;
        }
        ViewGroup.MarginLayoutParams lp;
        focusView.clearAnimation();
        ViewGroup.LayoutParams tempParams = focusView.getLayoutParams();
        if (tempParams instanceof ViewGroup.MarginLayoutParams) {
            lp = (ViewGroup.MarginLayoutParams) tempParams;
        } else {
            lp = new ViewGroup.MarginLayoutParams(focusView.getLayoutParams());
        }
        // Puts the focus view's top-left corner 60 px up and left of the last recorded touch,
        // which centres a view 120 px square on it.
        lp.setMargins((int) touchX - 60, (int) touchY - 60, 0, 0);
        focusView.setLayoutParams(lp);
        focusView.setVisibility(View.VISIBLE);
        // Shrinks from twice its size to normal around its own centre over 500 ms. The hide task
        // waits the same 500 ms on the camera thread, then posts to the focus view.
        Animation animation = new ScaleAnimation(2, 1, 2, 1, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        focusView.clearAnimation();
        focusView.startAnimation(animation);
        cameraHandler.postDelayed(new FocusHideTask(this), 500);
    }

    /**
     * 对焦操作
     *
     * @param x
     * @param y
     */
    private void focusAt(int x, int y) {
        // Cancels any focus in progress and reloads the parameters so the area is set on the
        // camera's current values. It then applies them and starts a fresh auto-focus thread;
        // exceptions propagate to showFocusIndicator.
        camera.cancelAutoFocus();
        parameters = camera.getParameters();
        setFocusArea(x, y);
        camera.setParameters(parameters);
        autoFocus();
    }

    /**
     * 对焦
     *
     * @param x
     * @param y
     */
    private void setFocusArea(int x, int y) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (parameters.getMaxNumMeteringAreas() > 0) {
                List<Camera.Area> areas = new ArrayList<Camera.Area>();
                final int WIDTH = getResources().getDisplayMetrics().widthPixels;
                final int HEIGHT = getResources().getDisplayMetrics().heightPixels;
                // Maps the touch into the camera's -1000..1000 area space with x reversed. On a
                // 1080x1920 screen a touch at (540, 960) gives left 0 and top 0, and one at (0, 0)
                // gives left 1000 and top -1000; integer division truncates toward zero.
                int left = (-x * 2000 / WIDTH) + 1000;
                int top = (y * 2000 / HEIGHT) - 1000;
                int l1 = left;
                int t1 = top;
                // Widens each value to 100 on either side, but an edge within 100 of -1000 or 1000
                // snaps to that bound. The centre touch gives the rect (-100, -100, 100, 100), and
                // the (0, 0) touch gives (-1000, 900, -900, 1000).
                if (top < -900) {
                    t1 = -1000;
                } else {
                    t1 = top - 100;
                }
                if (left < -900) {
                    l1 = -1000;
                } else {
                    l1 = left - 100;
                }
                int r1 = top;
                int b1 = left;
                if (top > 900) {
                    r1 = 1000;
                } else {
                    r1 = top + 100;
                }
                if (left > 900) {
                    b1 = 1000;
                } else {
                    b1 = left + 100;
                }
                // 屏幕坐标转换到相机坐标（旋转90度）
                Rect rect = new Rect(t1, l1, r1, b1);
                // A single metering area with weight 800, set only when the camera reports at
                // least one metering area. The focus mode below switches to continuous picture
                // only where that mode is listed.
                areas.add(new Camera.Area(rect, 800));
                parameters.setMeteringAreas(areas);
            }
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
        }
    }

    /**
     * 计算两指间距
     *
     * @param event
     * @return
     */
    float fingerSpacing(MotionEvent event) {
        // Reads pointer indexes 0 and 1, so the event must carry at least two pointers; a null
        // event gives 0.
        if (event == null) {
            return 0;
        }
        float xDist = event.getX(0) - event.getX(1);
        float yDist = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(xDist * xDist + yDist * yDist);
    }

    /**
     * 变焦
     *
     * @param deltaZoom
     */
    void changeZoom(int deltaZoom) {
        // The running zoom is kept in the field and clamped to 0..getMaxZoom; zoom 28 with max 30
        // and delta +5 becomes 30. Smooth zoom is used where supported, otherwise setZoom is
        // applied at once, and any exception, such as from a null camera, is logged.
        try {
            Camera.Parameters params = camera.getParameters();
            if (!params.isZoomSupported()) {
                return;
            }
            zoom += deltaZoom;
            if (zoom < 0) {
                zoom = 0;
            } else if (zoom > params.getMaxZoom()) {
                zoom = params.getMaxZoom();
            }
            if (!params.isSmoothZoomSupported()) {
                params.setZoom(zoom);
                camera.setParameters(params);
                return;
            }
            camera.startSmoothZoom(zoom);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        // Wraps to the first id, so id 1 with two cameras gives 0.
        int cameraNum = (cameraId + 1) % cameraHelper.getCameraCount();
        LogUtil.log("拍照", "switchCamera:" + cameraNum);
        // Opened on the camera thread, after any preview or picture task already queued there.
        cameraHandler.post(() -> openCamera(cameraNum));
        // Queued behind the open task on the same handler, so the preview starts only after the
        // switch has run.
        startPreview();//最后开始预览
    }

    /**
     * 开启摄像头
     *
     * @param cameraNum
     */
    final void openCamera(int cameraNum) {
        LogUtil.log("拍照", "setUpCamera");
        LogUtil.log("拍照", "setUpCamera_0");
        // Releasing first also clears the cached sizes, so applyParameters picks sizes for the new
        // camera.
        releaseCamera();//释放摄像头资源
        LogUtil.log("拍照", "setUpCamera_1");
        //打开摄像头
        camera = cameraHelper.openCameraSafely(cameraNum);
        LogUtil.log("拍照", "setUpCamera_2");
        if (camera != null) {
            try {
                LogUtil.log("拍照", "setUpCamera_3");
                camera.setPreviewDisplay(surfaceHolder);//将摄像头和预览联系起来
                applyParameters();//设置摄像头参数
                // cameraId changes only when binding the preview succeeds. After an IOException or
                // a failed open the old id stays, though the old camera is already released.
                cameraId = cameraNum;
                LogUtil.log("拍照", "setUpCamera_5");
            } catch (IOException ex) {
                ex.printStackTrace();
                LogUtil.log("拍照", "setUpCamera_6:" + ex.getMessage());
            }
        } else {
            LogUtil.log("拍照", "setUpCamera_7:切换失败");
        }
    }

    /**
     * 开始预览
     */
    public void startPreview() {
        cameraHandler.post(new StartPreviewTask(this));
    }

    public void stopPreview() {
        cameraHandler.post(new StopPreviewTask(this));
    }

    final void showMessage(int messageId) {
        // Goes through View.post, so the ShowToastTask runs on the view's thread instead of the
        // camera thread.
        post(new ShowToastTask(this, messageId));
    }

    public void closeCamera() {
        cameraHandler.post(new ReleaseCameraTask(this));
    }

    /**
     * 释放摄像头的资源
     */
    final void releaseCamera() {
        try {
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }
            pictureSize = null;
            previewSize = null;
        } catch (Exception ex) {
        }
    }

    /**
     * 是否准备好
     *
     * @return
     */
    public boolean isReady() {
        return surfaceReady;
    }

    /**
     * 拍照，数据类回调
     *
     * @param rect     //图片截取位置
     * @param callback PhotoCallback      拍照回调
     */
    public void takePicture(final Rect rect, final PhotoCallback callback) {
        // Runs on the camera thread after any open or preview task queued before it.
        cameraHandler.post(new TakePictureTask(this, rect, callback));
    }

    /**
     * 拍照后
     *
     * @param bytes
     * @param camera
     */
    @Override
    public void onPictureTaken(final byte[] bytes, Camera camera) {
        // Reports through the callback field: the raw bytes first through onPictureData, then
        // either onCropped or a single error. Error types are 2 for missing data, 3 for any
        // Throwable while processing (with its message or an empty string) and 4 for an empty
        // crop. Preview is stopped before processing.
        if (callback == null) {
            return;
        }
        if (bytes == null || bytes.length == 0) {
            //未获取到图片数据
            callback.onError(2, "");
            return;
        }
        stopPreview();
        callback.onPictureData(bytes);
        String error = null;
        int errorVal = 0;
        try {
            //壹：转化为BitmapDrawable
            ByteArrayInputStream in = new ByteArrayInputStream(bytes);
            BitmapDrawable drawable = new BitmapDrawable(in);
            LogUtil.log("拍照", "原图，宽：" + drawable.getIntrinsicWidth() + "，高：" + drawable.getIntrinsicHeight());
            //贰：转化为Bitmap
            Bitmap origin = DrawableUtils.drawToBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.RGB_565);
            //叁：调整方向(旋转90度)
            if (drawable.getIntrinsicWidth() > drawable.getIntrinsicHeight()) {
                LogUtil.log("拍照", "旋转");
                origin = BitmapRotator.rotate(origin, 90);
            }
            LogUtil.log("拍照", "旋转后，宽：" + origin.getWidth() + "，高：" + origin.getHeight());
            int vw = getWidth();
            int vh = getHeight();
            LogUtil.log("拍照", "显示界面，宽：" + vw + "，高：" + vh);
            //肆：得到照片实际的最大内容
            int iw = origin.getWidth();
            int ih = origin.getHeight();
            // Trims the longer side to the view's aspect ratio; e.g. a 3000x4000 image in a
            // 1080x1920 view, which is narrower, keeps ih at 4000 and trims iw to 2250.
            if ((vw * 1.0F / vh * 1.0F) > (iw * 1.0F / ih * 1.0F)) {
                ih = (int) (vh * 1.0F * origin.getWidth() / vw * 1.0F);
            } else {
                iw = (int) (vw * 1.0F * origin.getHeight() / vh * 1.0F);
            }
            LogUtil.log("拍照", "计算显示区域，宽：" + iw + "，高：" + ih);
            //伍：按缩放比例得到显示区域的图片
            int difW = (origin.getWidth() - iw) / 2;
            int difH = (origin.getHeight() - ih) / 2;
            Bitmap preview = Bitmap.createBitmap(origin, difW, difH, iw, ih);
            //陆：按照矩形进行裁剪
            int cw = (int) (cropRect.width() * 1.0 * preview.getWidth() / vw * 1.0);
            int ch = (int) (cropRect.height() * 1.0 * preview.getHeight() / vh * 1.0);
            int cl = (int) (cropRect.left * 1.0F / vw * 1.0F * preview.getWidth());
            int ct = (int) (cropRect.top * 1.0F / vh * 1.0F * preview.getHeight());
            LogUtil.log("拍照", "目标大小： " + cw + ", " + ch);
            Bitmap cropped = Bitmap.createBitmap(preview, cl, ct, cw, ch);
            if (cropped != null && cropped.getByteCount() != 0) {
                callback.onCropped(preview, cropped, cropRect);
            } else {
                callback.onError(4, "");
            }
        } catch (Throwable ex) {
            error = ex.getMessage();
            errorVal = 3;
        }
        // Only the catch sets errorVal, so the onError(4) above is not followed by a second call.
        if (errorVal != 0) {
            if (TextUtils.isEmpty(error)) {
                error = "";
            }
            callback.onError(errorVal, error);
        }
    }

    /**
     * 不做处理
     *
     * @param bytes
     * @param camera
     */
    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * onPictureTaken sends error types 2, 3 or 4, and it calls onPictureData before it calls
     * onCropped.
     */
    public interface PhotoCallback {
        void onBegin();

        void onPictureData(byte[] bytes);

        void onCropped(Bitmap source, Bitmap cropped, Rect rect);

        void onError(int type, String error);
    }
}
