/*
 * Sends a captured frame, shrunk to at most 400 pixels wide, to a MathSolverTask while the scene
 * is in math mode, and routes the task's callbacks back to the scan scene. Only the latest request
 * is tracked in requestTask: processFrame, enable and hasPending cancel it, and the callbacks
 * clear it. A non-empty LaTeX result finishes the scan and is stored in PhotoResultManager, while
 * errors, empty results and cancellations cancel cropping.
 */
package com.st.calculator.scan

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.snail.utilsdk.LogUtil
import com.st.calculator.main.photo.PhotoResultManager
import unnamed.Analytics
import unnamed.DrawableUtils
import unnamed.MathSolverTask

class ScanPresenter(scanScene: ScanScene) : ScanComponent(scanScene), MathSolverTask.Callback {

    private var requestTask: MathSolverTask? = null

    override val isEnabled: Boolean
        get() = isMathMode()

    override fun onBindView(savedInstanceState: Bundle?, view: View) {
    }

    override fun enable() {
        super.enable()
        requestTask?.cancel(true)
    }

    override fun hasPending(): Boolean {
        // Calling hasPending is not read-only: it cancels any request in flight before delegating.
        requestTask?.cancel(true)
        return super.hasPending()
    }

    override fun processFrame(src: Bitmap, frame: Bitmap, frameRect: Rect) {
        requestTask?.cancel(true)
        PhotoResultManager.getInstance().reset()
        // The source bitmap goes to PhotoResultManager in parallel with the solver request below.
        PhotoResultManager.forActivity(activity).processBitmapAsync(src, 10)
        LogUtil.d("拍照", "压缩前：" + frame.byteCount)
        // Scale down to at most 400px wide, keeping the aspect ratio of the crop rect
        val width = Math.min(frameRect.width(), 400)
        // Example: an 800x600 crop gives a width of 400 and a height of 600/800*400 = 300. If
        // drawToBitmap returns null, the unscaled frame is sent instead.
        var result = DrawableUtils.drawToBitmap(frame, width, (frameRect.height() * 1.0 / frameRect.width() * width).toInt(), Bitmap.Config.RGB_565) ?: frame
        val params = MathSolverTask.TaskParams(result)

        // The field is replaced before execute, so a cancelled older task that reports later finds
        // this newer, uncancelled task and onCancel returns early.
        requestTask = MathSolverTask(activity, appContext.packageName, this)
        Analytics.trackRequestSize(params.bitmap.byteCount)
        LogUtil.d("ScanFragment", "请求api...")
        requestTask?.execute(params)
    }

    override fun onError(image: Bitmap, reason: String) {
        requestTask = null
        Analytics.trackResultWithMessage("fail", image.byteCount, reason)
        LogUtil.d("ScanFragment", "识别错误: " + reason)
        scanScene.cancelCropping()
    }

    override fun onResult(image: Bitmap, latex: String) {
        requestTask = null
        // A null or empty result counts as no content and cancels cropping instead of finishing
        // the scan.
        if (!TextUtils.isEmpty(latex)) {
            LogUtil.d("ScanFragment", "识别成功: " + latex)
            Analytics.trackResult("sec", image.byteCount)
            scanScene.onScanFinished()
            PhotoResultManager.getInstance().setResultText(latex)
        } else {
            LogUtil.d("ScanFragment", "识别没内容")
            Analytics.trackResult("null_data", image.byteCount)
            scanScene.cancelCropping()
        }
    }

    override fun onCancel() {
        // A task cancelled for a newer frame reports after that frame's task started: it runs on.
        if (requestTask?.isCancelled == false) return
        requestTask = null
        LogUtil.d("ScanFragment", "请求任务取消")
        Analytics.trackResult("cancel", -2)
        scanScene.cancelCropping()
    }

    /**
     * Clears the shared result state when cropping is cancelled, as processFrame does before each
     * request.
     */
    override fun onCropCancelledHook() {
        PhotoResultManager.getInstance().reset()
    }
}
