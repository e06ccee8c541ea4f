/*
 * Binds the crop overlay, scan light and help button from the scene's view, and is active only in
 * maths mode. Attaching hides the scan light, sets the help button to open the guide dialog and
 * shows the guide on first run. Enabling, or showing while enabled, resets the crop box.
 * getCropRect exposes the overlay's current crop area, so onBindView must run before any other
 * member touches the lateinit views.
 */
package com.st.calculator.scan

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import calculator.photo.math.scientific.equation.converter.R
import com.st.calculator.view.ScanCropView
import com.st.calculator.view.ScanLightView
import unnamed.GuideDialog

/**
 * Crop overlay and help button for maths mode.
 */
class CropRectRole(scanScene: ScanScene) : ScanComponent(scanScene), View.OnClickListener {

    /**
     * Each tap opens the guide dialog, whether or not the first-run guide has already been seen.
     */
    override fun onClick(v: View?) {
        GuideDialog.show(activity)
    }

    private lateinit var mScanCropView: ScanCropView
    private lateinit var scanLightView: ScanLightView
    private lateinit var helpBtn: ImageView


    override val isEnabled: Boolean
        get() = isMathMode()

    override fun onBindView(savedInstanceState: Bundle?, vg: View) {
        mScanCropView = vg.findViewById(R.id.photo_crop_view)
        scanLightView = vg.findViewById(R.id.scanLightView)
        helpBtn = vg.findViewById(R.id.help)
        helpBtn.visibility = View.VISIBLE
    }

    override fun enable() {
        super.enable()
        mScanCropView.animateToDefault()
    }

    override fun onShowHook() {
        super.onShowHook()
        // The listener and light view are touched here only when the mode is on. onAttach applies
        // them unconditionally.
        if (isEnabled) {
            helpBtn.setOnClickListener(this)
            scanLightView.visibility = View.GONE
            mScanCropView.animateToDefault()
        }
    }

    override fun onAttach() {
        super.onAttach()
        helpBtn.setOnClickListener(this)
        scanLightView.visibility = View.GONE
        GuideDialog.showIfFirstRun(activity)
    }

    /**
     * Reads the rectangle straight from the crop view; calling this before onBindView throws,
     * because the field is lateinit.
     */
    fun getCropRect(): Rect {
        return mScanCropView.cropRect
    }


}
