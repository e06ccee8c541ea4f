/*
 * Hides the controller's scan-mode change tip when its animation ends or is cancelled, so an
 * interrupted animation does not leave the tip showing.
 */
package com.st.calculator.scan

import android.animation.Animator
import android.view.View

class HideOnAnimationEndListener(private val role: ScanModeController) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        role.tvScanModeChangeTip.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator?) {
        role.tvScanModeChangeTip.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }
}
