/*
 * Drives the take-photo button through the calorie-mode states of the scan screen. On enable and
 * on attach it checks, in order, the first-use guide dialog, network connectivity and camera
 * permission, stops at the first check that fails and sets the matching button state. Past those
 * checks, enable settles the button according to its current state. onAttach instead picks between
 * the reward ad and the calorie state, depending on whether a calorie result exists. Permission
 * results, crop start, new frames and button clicks each adjust the state or log an event.
 */
package com.st.calculator.scan

import android.graphics.Bitmap
import android.graphics.Rect
import com.st.calculator.main.photo.TakePhotoButton
import unnamed.AdHelper
import unnamed.Analytics
import unnamed.CalorieGuideDialog

open class CaloriePhotoRole(scanScene: ScanScene) : ScanModeController(scanScene) {
    override val isEnabled: Boolean
        get() = isCalorieMode()

    override fun enable() {
        super.enable()
        // While the first-use guide is showing, the rest is skipped; unlike onAttach, this method
        // does not register itself to run again on dismissal.
        if (CalorieGuideDialog.showIfFirstUse(activity)) {
            return
        }
        // Without a connected network, the button shows a network error and the
        // permission check is skipped.
        if (!scanScene.isNetworkConnected) {
            takePhotoButton.setState(TakePhotoButton.State.NET_ERROR)
            return
        }
        if (!scanScene.cameraRole.hasPermission()) {
            takePhotoButton.setState(TakePhotoButton.State.PERMISSION_DENIED_CALORIE)
            return
        }
        // A capture still LOADING when the mode is re-enabled becomes FAILURE; an OK button
        // switches to CALORIE and starts a new capture; any other state is left as it is.
        when (takePhotoButton.state) {
            TakePhotoButton.State.LOADING -> {
                takePhotoButton.setState(TakePhotoButton.State.FAILURE)
            }
            TakePhotoButton.State.OK -> {
                takePhotoButton.setState(TakePhotoButton.State.CALORIE)
                scanScene.triggerCapture()
            }
            else -> {
            }
        }
    }

    override fun onPermissionHook(granted: Boolean) {
        super.onPermissionHook(granted)
        if (!scanScene.isNetworkConnected) {
            takePhotoButton.setState(TakePhotoButton.State.NET_ERROR)
            return
        }
        // Without the permission the button is set to the permission-denied state, which becomes
        // CALORIE again once granted.
        if (!granted) {
            takePhotoButton.setState(TakePhotoButton.State.PERMISSION_DENIED_CALORIE)
        }
        if (granted && takePhotoButton.state === TakePhotoButton.State.PERMISSION_DENIED_CALORIE) {
            takePhotoButton.setState(TakePhotoButton.State.CALORIE)
        }
    }

    override fun onAttach() {
        super.onAttach()
        if (CalorieGuideDialog.showIfFirstUse(activity)) {
            // Re-runs the whole attach sequence once the guide is dismissed, so the network and
            // permission checks still apply.
            CalorieGuideDialog.instance?.setOnDismissListener { onAttach() }
            return
        }
        if (!scanScene.isNetworkConnected) {
            takePhotoButton.setState(TakePhotoButton.State.NET_ERROR)
            return
        }
        if (!scanScene.cameraRole.hasPermission()) {
            takePhotoButton.setState(TakePhotoButton.State.PERMISSION_DENIED_CALORIE)
            return
        }
        if (scanScene.scanState.hasCalorieResult()) {
            takePhotoButton.setState(TakePhotoButton.State.CALORIE)
        } else {
            // With no calorie result, a ready reward ad takes priority over the plain calorie
            // state and is logged with the scan state's reward tag.
            if (AdHelper.isRewardReady()) {
                takePhotoButton.setState(TakePhotoButton.State.REWORD_AD)
                Analytics.logRewardTrigger(scanScene.scanState.rewardTag())
                return
            }
            takePhotoButton.setState(TakePhotoButton.State.CALORIE)
        }
    }

    override fun onCropStartedHook() {
        super.onCropStartedHook()
        Analytics.logCalorieShown(scanScene.scanState.elapsedSeconds())
    }

    override fun processFrame(srcBitmap: Bitmap, bitmap: Bitmap, rect: Rect) {
        super.processFrame(srcBitmap, bitmap, rect)
        // Each new frame clears the previous calorie result, so onAttach will offer the ad again.
        scanScene.scanState.resetCalorie()
    }

    override fun onStateClick(state: TakePhotoButton.State?) {
        state ?: return
        super.onStateClick(state)
        // Only the FAILURE state gets handling here beyond the superclass's.
        when (state) {
            TakePhotoButton.State.FAILURE -> {
                takePhotoButton.setState(TakePhotoButton.State.CALORIE)
                Analytics.logCalorieFailure()
            }
            else -> {
            }
        }
    }
}
