/*
 * Drives the scan screen's mode tabs and its take-photo button for a ScanScene. onBindView wires
 * the three tabs and the button's state listener to this controller. Tab clicks switch the scene's
 * mode state, flash a fading tip and log the tab. Button clicks are routed by the button's current
 * state to take a photo, refresh the display, request camera permission or record a reward. Crop
 * and scan hooks move the button through LOADING, FAILURE and OK. onBindView must run before any
 * other member, since every view field is lateinit.
 */
package com.st.calculator.scan

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import calculator.photo.math.scientific.equation.converter.R
import com.st.calculator.main.photo.TakePhotoButton
import com.st.calculator.view.RedDotView
import com.st.calculator.view.ScanTabLayout
import unnamed.Analytics

open class ScanModeController(scanScene: ScanScene) : ScanComponent(scanScene), View.OnClickListener, TakePhotoButton.StateListener {
    lateinit var takePhotoButton: TakePhotoButton
    lateinit var calorieTab: View
    lateinit var mathTab: View
    lateinit var ocrTab: View
    lateinit var scanTabLayout: ScanTabLayout
    lateinit var calorieRedDot: RedDotView
    lateinit var ocrRedDot: RedDotView
    protected lateinit var stateText: TextView
    lateinit var tvScanModeChangeTip: TextView
    /**
     * Created once in setupDismissAnimation and reused for every tip; showModeTip changes its
     * duration on each call.
     */
    lateinit var dismissAnim: ObjectAnimator

    override fun onBindView(bundle: Bundle?, vg: View) {
        takePhotoButton = vg.findViewById(R.id.takePhotoButton)
        mathTab = vg.findViewById(R.id.btn_scan_tab_0)
        calorieTab = vg.findViewById(R.id.btn_scan_tab_1)
        ocrTab = vg.findViewById(R.id.btn_scan_tab_2)
        scanTabLayout = vg.findViewById(R.id.slideTabLayout)
        calorieRedDot = vg.findViewById(R.id.red_dot_tab_1)
        ocrRedDot = vg.findViewById(R.id.red_dot_tab_2)
        stateText = vg.findViewById(android.support.v4.R.id.text)
        calorieTab.setOnClickListener(this)
        mathTab.setOnClickListener(this)
        ocrTab.setOnClickListener(this)
        takePhotoButton.setStateListener(this)
        tvScanModeChangeTip = vg.findViewById(R.id.tv_scan_mode_change_tip)
        // This must come after tvScanModeChangeTip is looked up, because the animator targets that
        // view and reading the unset lateinit field would throw.
        setupDismissAnimation()
    }

    // Fades the mode-change tip out once it has been shown.
    private fun setupDismissAnimation() {
        dismissAnim = ObjectAnimator.ofFloat(tvScanModeChangeTip, "alpha", 1f, 0f)
        dismissAnim.setDuration(1000)
        // A repeat count of 0 plays the fade once per start.
        dismissAnim.repeatCount = 0
        dismissAnim.interpolator = AccelerateInterpolator()
        dismissAnim.addListener(HideOnAnimationEndListener(this))
    }

    /**
     * Selects the tab for the current mode without animation, unlike onShowHook. If no mode check
     * passes, the tab layout keeps its previous selection.
     */
    override fun enable() {
        super.enable()
        if (isCalorieMode()) {
            scanTabLayout.selectChild(calorieTab)
        } else if (isMathMode()) {
            scanTabLayout.selectChild(mathTab)
        } else if (isOcrMode()) {
            scanTabLayout.selectChild(ocrTab)
        }
    }

    /**
     * False puts the button into NET_ERROR; true shows the maths tab again and re-runs attach.
     */
    override fun onNetworkHook(connected: Boolean) {
        if (!connected) {
            takePhotoButton.state = TakePhotoButton.State.NET_ERROR
        } else {
            mathTab.visibility = View.VISIBLE
            onAttach()
        }
    }

    override fun onClick(view: View?) {
        // Tab clicks are ignored while the scene is scanning, so the mode cannot change mid-scan.
        if (scanScene.isScanning) {
            return
        }
        var text: String
        if (view === calorieTab) {
            // Clicking the tab of the mode that is already active returns before the tip, the mode
            // switch and the log.
            if (scanScene.modeState.isCalorieMode()) {
                return
            }
            text = activity.resources.getString(R.string.calorie)
            showModeTip(text, 1000)
            scanScene.modeState.enterCalorieMode()
            Analytics.logTab("calorie")
        } else if (view === mathTab) {
            if (scanScene.modeState.isMathMode()) {
                return
            }
            text = activity.resources.getString(R.string.math)
            showModeTip(text, 1000)
            // The maths tab enters photo mode and is logged as "photo", not "math".
            scanScene.modeState.enterPhotoMode()
            Analytics.logTab("photo")
        } else if (view === ocrTab) {
            if (scanScene.modeState.isOcrMode()) {
                return
            }
            text = activity.resources.getString(R.string.ocr_tab)
            // The OCR tip fades over 2000 ms, while the other two tabs use 1000 ms.
            showModeTip(text, 2000)
            scanScene.modeState.enterOcrMode()
            Analytics.logTab("ocr")
        }
    }

    fun showModeTip(text: String, duration: Long) {
        // On Android, cancelling an animator also reports its end to listeners. Visibility is
        // therefore set after the cancel, so whatever the end listener does to the tip happens
        // before the tip is shown again.
        if (dismissAnim.isRunning) {
            dismissAnim.cancel()
        }
        tvScanModeChangeTip.visibility = View.VISIBLE
        tvScanModeChangeTip.text = text
        dismissAnim.duration = duration
        // Each start replays alpha from 1 to 0, so a second tab switch mid-fade restarts at full
        // opacity with the new text and duration.
        dismissAnim.start()
    }

    override fun onStateClick(state: TakePhotoButton.State?) {
        when (state) {
            // Taps during LOADING do nothing. A null state, or any state not listed here, falls to
            // the empty else branch.
            TakePhotoButton.State.LOADING -> return
            TakePhotoButton.State.CALORIE -> scanScene.takePhoto()
            TakePhotoButton.State.MATH -> scanScene.takePhoto()
            TakePhotoButton.State.OCR -> scanScene.takePhoto()
            TakePhotoButton.State.OK -> scanScene.updateDisplay()
            TakePhotoButton.State.FAILURE -> scanScene.updateDisplay()
            TakePhotoButton.State.PERMISSION_DENIED_MATH -> scanScene.ensureCameraPermission()
            TakePhotoButton.State.PERMISSION_DENIED_CALORIE -> scanScene.ensureCameraPermission()
            TakePhotoButton.State.PERMISSION_DENIED_OCR -> scanScene.ensureCameraPermission()
            TakePhotoButton.State.REWORD_AD -> {
                // The reward tip role is disabled first. The scan state's reward tag is then
                // logged under the event for the current mode; no event is logged if no mode check
                // passes.
                scanScene.rewardTipRole.setEnabled(false)
                if (isMathMode()) {
                    Analytics.logPhotoReward(scanScene.scanState.rewardTag())
                } else if (isCalorieMode()) {
                    Analytics.logCalorieReward(scanScene.scanState.rewardTag())
                } else if (isOcrMode()) {
                    Analytics.logOcrReward(scanScene.scanState.rewardTag())
                }
            }
            else -> {
            }
        }
    }

    override fun onStateShown(state: TakePhotoButton.State?) {
        // Only FAILURE shows a message, OCR wording in OCR mode and photo wording otherwise; every
        // other state clears the text.
        val failure = state === TakePhotoButton.State.FAILURE
        if (failure) {
            if (isOcrMode()) {
                stateText.setText(R.string.ocr_identification_failure)
            } else {
                stateText.setText(R.string.photo_identification_failure)
            }
        } else {
            stateText.setText("")
        }
    }

    override fun hasPending(): Boolean {
        // A button still in LOADING is forced into FAILURE and reported as pending. For example, a
        // check during an unfinished crop flips the button to FAILURE and returns true without
        // asking the base class.
        if (takePhotoButton.state == TakePhotoButton.State.LOADING) {
            takePhotoButton.state = TakePhotoButton.State.FAILURE
            return true
        }
        return super.hasPending()
    }

    override fun onShowHook() {
        super.onShowHook()
        if (isMathMode()) {
            scanTabLayout.animateToChild(mathTab)
        } else if (isCalorieMode()) {
            scanTabLayout.animateToChild(calorieTab)
        } else if (isOcrMode()) {
            scanTabLayout.animateToChild(ocrTab)
        }
        // Attach runs on show only for an enabled controller, matching the attach when the
        // network returns.
        if (isEnabled) {
            takePhotoButton.setStateListener(this)
            onAttach()
        }
    }

    /**
     * The crop hooks change the button only while this controller is enabled. onScanFinishedHook
     * sets OK unconditionally.
     */
    override fun onCropStartedHook() {
        if (isEnabled) {
            takePhotoButton.setState(TakePhotoButton.State.LOADING)
        }
    }

    override fun onCropFinishedHook() {
        if (isEnabled) {
            takePhotoButton.setState(TakePhotoButton.State.FAILURE)
        }
    }

    override fun onCropCancelledHook() {
        if (isEnabled) {
            takePhotoButton.setState(TakePhotoButton.State.FAILURE)
        }
    }

    override fun onScanFinishedHook() {
        takePhotoButton.setState(TakePhotoButton.State.OK)
    }
}
