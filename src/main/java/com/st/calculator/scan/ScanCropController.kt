package com.st.calculator.scan

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import calculator.photo.math.scientific.equation.converter.R
import com.st.calculator.view.ScanCropView
import com.st.calculator.view.ScanLightView
import unnamed.CalorieGuideDialog

/**
 * Crop overlay controller; it only counts as enabled in calorie mode, and hides the scan light
 * until frames arrive.
 */
class ScanCropController(scanScene: ScanScene) : ScanComponent(scanScene), View.OnClickListener {
    private lateinit var mScanCropView: ScanCropView
    lateinit var scanLightView: ScanLightView
    private lateinit var helpBtn: ImageView
    private lateinit var permissionLy: View

    override fun onBindView(bundle: Bundle?, vg: View) {
        mScanCropView = vg.findViewById(R.id.photo_crop_view)
        scanLightView = vg.findViewById(R.id.scanLightView)
        helpBtn = vg.findViewById(R.id.help)
        permissionLy = vg.findViewById(R.id.permission_layout)
    }

    /**
     * Enablement follows calorie mode alone, so every isEnabled guard in this class is a mode
     * check.
     */
    override val isEnabled: Boolean
        get() = isCalorieMode()

    override fun enable() {
        super.enable()
        mScanCropView.animateToFill()
    }

    override fun onPermissionHook(granted: Boolean) {
        super.onPermissionHook(granted)
        // The permission layout is shown exactly when the permission is not granted, and hidden
        // when it is.
        permissionLy.visibility = if (granted) View.GONE else View.VISIBLE
    }

    override fun onShowHook() {
        super.onShowHook()
        if (isEnabled) {
            // The help listener is set both here and on attach, so help works whichever path runs
            // first.
            helpBtn.setOnClickListener(this)
            scanLightView.visibility = View.GONE
            mScanCropView.animateToFill()
        }
    }

    val cropRect: Rect
        get() = mScanCropView.cropRect

    override fun onClick(view: View?) {
        CalorieGuideDialog.showDialog(activity)
    }

    override fun onAttach() {
        super.onAttach()
        helpBtn.setOnClickListener(this)
        CalorieGuideDialog.showIfFirstUse(activity)
        scanLightView.visibility = View.GONE
    }

    override fun processFrame(srcBitmap: Bitmap, bitmap: Bitmap, rect: Rect) {
        super.processFrame(srcBitmap, bitmap, rect)
        // View changes are posted to the scan light view, since frames may be processed off the UI
        // thread.
        scanLightView.post(ShowViewRunnable(this))
    }

    override fun onCropFinishedHook() {
        super.onCropFinishedHook()
        scanLightView.post(HideViewRunnable(this))
    }

    override fun onCropCancelledHook() {
        super.onCropCancelledHook()
        scanLightView.post(PreviewReadyRunnable(this))
    }
}
