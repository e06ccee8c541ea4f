package com.st.calculator.scan

import android.graphics.Bitmap
import android.graphics.Rect
import com.st.calculator.main.photo.TakePhotoButton
import unnamed.AdHelper
import unnamed.Analytics
import unnamed.CalorieGuideDialog

open class CaloriePhotoRole(scanScene: ScanScene) : ScanModeController(scanScene) {
    override val isEnabled: Boolean
        get() = isModeA()

    override fun enable() {
        super.enable()
        // The first-use guide takes priority; nothing else runs while it is shown.
        if (CalorieGuideDialog.showIfFirstUse(activity)) {
            return
        }
        // When the scene is not in the background, the button shows a network error and the
        // permission check is skipped.
        if (!scanScene.isInBackground) {
            takePhotoButton.setState(TakePhotoButton.State.NET_ERROR)
            return
        }
        if (!scanScene.cameraRole.hasPermission()) {
            takePhotoButton.setState(TakePhotoButton.State.PERMISSION_DENIED_CALORIE)
            return
        }
        // A capture is triggered only from OK; a tap during LOADING becomes FAILURE, and other
        // states are kept.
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

    override fun onVisibleHook(visible: Boolean) {
        super.onVisibleHook(visible)
        if (!scanScene.isInBackground) {
            takePhotoButton.setState(TakePhotoButton.State.NET_ERROR)
            return
        }
        // When hidden the button is set to the permission-denied state, which becomes CALORIE
        // again once visible.
        if (!visible) {
            takePhotoButton.setState(TakePhotoButton.State.PERMISSION_DENIED_CALORIE)
        }
        if (visible && takePhotoButton.state === TakePhotoButton.State.PERMISSION_DENIED_CALORIE) {
            takePhotoButton.setState(TakePhotoButton.State.CALORIE)
        }
    }

    override fun onAttach() {
        super.onAttach()
        if (CalorieGuideDialog.showIfFirstUse(activity)) {
            CalorieGuideDialog.instance?.setOnDismissListener { onAttach() }
            return
        }
        if (!scanScene.isInBackground) {
            takePhotoButton.setState(TakePhotoButton.State.NET_ERROR)
            return
        }
        if (!scanScene.cameraRole.hasPermission()) {
            takePhotoButton.setState(TakePhotoButton.State.PERMISSION_DENIED_CALORIE)
            return
        }
        // A stored calorie result skips the reward ad offer; without one, a ready ad is offered
        // first.
        if (scanScene.scanState.hasCalorieResult()) {
            takePhotoButton.setState(TakePhotoButton.State.CALORIE)
        } else {
            if (AdHelper.isRewardReady()) {
                takePhotoButton.setState(TakePhotoButton.State.REWORD_AD)
                Analytics.logRewardTrigger(scanScene.scanState.rewardTag())
                return
            }
            takePhotoButton.setState(TakePhotoButton.State.CALORIE)
        }
    }

    override fun onRefresh() {
        super.onRefresh()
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
        when (state) {
            // Tapping a failure returns the button to CALORIE so the user can retry.
            TakePhotoButton.State.FAILURE -> {
                takePhotoButton.setState(TakePhotoButton.State.CALORIE)
                Analytics.logCalorieFailure()
            }
            else -> {
            }
        }
    }
}
