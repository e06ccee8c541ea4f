/*
 * Drives the capture button state for maths mode. enable, onAttach and onPermissionHook turn the
 * scene's network flag and camera permission into TakePhotoButton states, and enable starts a
 * capture when the button was OK. onAttach also chooses between MATH and REWORD_AD from the reward
 * tip role and AdHelper, and it runs again when a first-run guide dialog is dismissed. hasPending
 * and onStateClick form a retry loop: a LOADING button is turned to FAILURE, and tapping FAILURE
 * returns it to MATH and refreshes the display.
 */
package com.st.calculator.scan

import com.st.calculator.main.photo.TakePhotoButton
import unnamed.AdHelper
import unnamed.Analytics
import unnamed.GuideDialog

/**
 * Maths mode. Every entry point checks the same gates in order: first-run guide, network
 * flag, camera permission.
 */
class GuideRole(scanScene: ScanScene) : ScanModeController(scanScene) {
    override val isEnabled: Boolean
        get() = isMathMode()

    override fun enable() {
        super.enable()

        // The guide gate applies only while the crop role is enabled; if showIfFirstRun returns
        // true, enabling stops here.
        if (scanScene.cropRectRole.isEnabled && GuideDialog.showIfFirstRun(activity)) {
            return
        }

        // isNetworkConnected holds connectivity, set by NetworkChangeReceiver; false means no
        // connected network.
        if (!scanScene.isNetworkConnected) {
            takePhotoButton.state = TakePhotoButton.State.NET_ERROR
            return
        }

        if (!scanScene.cameraRole.hasPermission()) {
            takePhotoButton.state = TakePhotoButton.State.PERMISSION_DENIED_MATH
            return
        }

        // A button that is still LOADING when re-enabled counts as a failed attempt. OK becomes
        // MATH and starts a capture at once. Any other state is left unchanged.
        when (takePhotoButton.state) {
            TakePhotoButton.State.LOADING -> {
                takePhotoButton.state = TakePhotoButton.State.FAILURE
            }
            TakePhotoButton.State.OK -> {
                takePhotoButton.state = TakePhotoButton.State.MATH
                scanScene.triggerCapture()
            }
            else -> {
            }
        }
    }

    override fun onPermissionHook(granted: Boolean) {
        super.onPermissionHook(granted)
        // Unlike enable and onAttach, this hook has no guide check, and a missing network takes
        // precedence over the grant result.
        if (!scanScene.isNetworkConnected) {
            takePhotoButton.state = TakePhotoButton.State.NET_ERROR
            return
        } else if (!granted) {
            takePhotoButton.state = TakePhotoButton.State.PERMISSION_DENIED_MATH
        }
        // Only PERMISSION_DENIED_MATH is lifted back to MATH on a grant. Other states stay as
        // they are.
        if (granted && takePhotoButton.state == TakePhotoButton.State.PERMISSION_DENIED_MATH) {
            takePhotoButton.state = TakePhotoButton.State.MATH
        }

    }

    override fun onAttach() {

        if (scanScene.cropRectRole.isEnabled && GuideDialog.showIfFirstRun(activity)) {
            // When a dialog instance exists, the whole sequence runs again after the user closes
            // the guide, so the button state is still set afterwards rather than skipped.
            GuideDialog.instance?.setOnDismissListener { onAttach() }
            return
        }

        if (!scanScene.isNetworkConnected) {
            takePhotoButton.state = TakePhotoButton.State.NET_ERROR
            return
        }

        if (!scanScene.cameraRole.hasPermission()) {
            takePhotoButton.state = TakePhotoButton.State.PERMISSION_DENIED_MATH
            return
        }

        // A ready reward tip keeps the plain MATH state ahead of any ad; REWORD_AD is used only
        // when the tip is not ready and AdHelper reports an ad ready.
        if (scanScene.rewardTipRole.isReady) {
            takePhotoButton.state = TakePhotoButton.State.MATH
            return
        }
        if (AdHelper.isRewardReady()) {
            takePhotoButton.state = TakePhotoButton.State.REWORD_AD
            Analytics.logRewardStyle(scanScene.rewardTipRole.rewardKey)
            return
        }
        takePhotoButton.state = TakePhotoButton.State.MATH
    }

    override fun onCropStartedHook() {
        super.onCropStartedHook()
        Analytics.logPhotoTake()
    }

    override fun onStateClick(state: TakePhotoButton.State?) {
        // Null clicks are dropped before the superclass sees them.
        if (state == null) {
            return
        }
        super.onStateClick(state)
        when (state) {
            TakePhotoButton.State.FAILURE -> {
                takePhotoButton.state = TakePhotoButton.State.MATH
                scanScene.updateDisplay()
                Analytics.logPhotoClickRetry()
            }
            else -> {
            }
        }
    }

    override fun hasPending(): Boolean {
        // A LOADING button counts as pending: it is flipped to FAILURE and true is returned
        // without asking the superclass.
        if (takePhotoButton.state == TakePhotoButton.State.LOADING) {
            takePhotoButton.state = TakePhotoButton.State.FAILURE
            return true
        } else {
            return super.hasPending()
        }
    }

}
