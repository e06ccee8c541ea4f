/*
 * Sends each captured frame to the Firebase cloud image labeler for calorie recognition and hands
 * successful labels to PhotoResultManager. processFrame downscales the cropped bitmap, starts the
 * labeling and starts asynchronous processing of the source bitmap; the labeler reports back
 * through onSuccess or onFailure. A cancelled flag is cleared at the start of each frame and set
 * by enable and hasPending. When it is set, late results are only logged as cancelled and do not
 * finish or cancel the scan.
 */
package com.st.calculator.scan

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.ml.vision.CloudImageLabeler
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.VisionImage
import com.snail.utilsdk.LogUtil
import com.st.calculator.main.photo.PhotoResultManager
import com.st.calculator.main.photo.calorie.FoodCatalog
import unnamed.Analytics
import unnamed.DrawableUtils
import unnamed.ImageLabel

/**
 * 卡路里识别角色
 */
class CalorieRecognitionRole(scanScene: ScanScene) : ScanComponent(scanScene), OnFailureListener, OnSuccessListener<Any?> {
    private var cancelled = false
    /**
     * Bound in onBindView; processFrame needs that to have run first, or accessing this lateinit
     * property throws.
     */
    private lateinit var labeler: CloudImageLabeler

    override fun onBindView(bundle: Bundle?, vg: View) {
        val vision = FirebaseVision.getInstance()
        labeler = vision.cloudImageLabeler
        FoodCatalog.getInstance().loadFoods(appContext, NoOpResultCallback)
    }

    override val isEnabled: Boolean
        get() = isCalorieMode()

    override fun enable() {
        super.enable()
        cancelled = true
    }

    override fun hasPending(): Boolean {
        cancelled = true
        return super.hasPending()
    }

    override fun processFrame(srcBitmap: Bitmap, bitmap: Bitmap, rect: Rect) {
        cancelled = false
        try {
            // Width is capped at 400 and height keeps the crop's aspect ratio, e.g. an 800x600
            // rect gives 400x300.
            val w = 400.coerceAtMost(rect.width())
            val h = (rect.height() * 1.0 / rect.width() * w).toInt()
            val scaledBitmap = DrawableUtils.drawToBitmap(bitmap, w, h, Bitmap.Config.RGB_565)
            val image = VisionImage.fromBitmap(scaledBitmap)
            Analytics.logImageSize(bitmap.byteCount)
            labeler.label(image).addOnSuccessListener(this).addOnFailureListener(this)
            PhotoResultManager.forActivity(this.activity).processBitmapAsync(srcBitmap, 20)
        } catch (e: Exception) {
            LogUtil.e("Calorie", "识别失败：" + e.message)
            scanScene.cancelCropping()
        }
    }

    override fun onSuccess(result: Any?) {
        handleLabels(result as List<ImageLabel>?)
    }

    fun handleLabels(result: List<ImageLabel>?) {
        // A result that arrives after enable or hasPending is only logged, so it does not finish
        // or cancel the current scan.
        if (cancelled) {
            Analytics.logRecognition("cancel", "")
            return
        }
        // A null or empty label list counts as no result and cancels the crop.
        if (result != null && result.isNotEmpty()) {
            LogUtil.i("Calorie", "识别成功:" + result.size)
            scanScene.onScanFinished()
            Analytics.logRecognition("sec", scanScene.scanState.elapsedSeconds().toString())
            PhotoResultManager.forActivity(this.activity).setRecognitionItems(result)
        } else {
            LogUtil.i("Calorie", "识别没内容:")
            scanScene.cancelCropping()
            Analytics.logRecognition("null_data", "")
        }
    }

    override fun onFailure(e: Exception) {
        if (cancelled) {
            Analytics.logRecognition("cancel", "")
            return
        }
        LogUtil.i("Calorie", "识别错误:" + e.message)
        scanScene.cancelCropping()
        Analytics.logRecognition("fail", e.message)
    }

    override fun onCropCancelledHook() {
        PhotoResultManager.getInstance().reset()
    }
}
