/*
 * Shows a numeric badge with the user's reward count, plus a tip popup, on the scan screen in the
 * calorie, maths and OCR modes, and logs shows, clicks and choices per mode. Scene events arrive
 * through the ScanComponent hooks. Losing the network or the permission hides both views. Showing
 * the screen or a display change reruns onDisplayChanged, which decides visibility, animates the
 * badge and shutter, logs, shows the tip and preloads the mode's ad. onBindView must run before
 * any hook or click, because every lateinit view and animator is assigned there.
 */
package com.st.calculator.scan

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast

import calculator.photo.math.scientific.equation.converter.R

import com.snail.utilsdk.NetworkUtil
import com.st.calculator.main.photo.TakePhotoButton

import unnamed.AdHelper
import unnamed.Analytics

/**
 * Shows the reward-count badge and its tip in the calorie, maths and OCR modes, and reports shows,
 * clicks and the user's choice.
 */
class RewardTipComponent(scanScene: ScanScene) : ScanComponent(scanScene), View.OnClickListener {

    /**
     * Badge animators, made once in initAnimators and reused by every playRewardAnimations call:
     * scale goes 1 to 0.3 and back to 1, alpha goes 0.2 to 1.
     */
    private lateinit var rewardAnimX: ObjectAnimator
    private lateinit var rewardAnimY: ObjectAnimator
    private lateinit var rewardAnimAlpha: ObjectAnimator

    /**
     * Shutter animators, played together for 200 ms alongside the 300 ms badge set.
     */
    private lateinit var btnAnimX: ObjectAnimator
    private lateinit var btnAnimY: ObjectAnimator
    private lateinit var btnAnimAlpha: ObjectAnimator

    /**
     * tipParent holds the tip_text label and is hidden through knowTv; reward is the clickable
     * count badge.
     */
    private lateinit var tipParent: ViewGroup
    private lateinit var knowTv: View
    private lateinit var reward: TextView
    private lateinit var takePhotoButton: TakePhotoButton

    /**
     * The views must be bound before initAnimators runs, because the animators target reward.
     */
    override fun onBindView(savedInstanceState: Bundle?, view: View) {
        tipParent = view.findViewById(R.id.tip_parent)
        reward = view.findViewById(R.id.reward)
        knowTv = view.findViewById<View>(R.id.know_tv)
        knowTv.setOnClickListener(this)
        reward.setOnClickListener(this)
        takePhotoButton = view.findViewById(R.id.takePhotoButton)
        initAnimators()
    }

    /**
     * Outside the three modes the base dispatchers skip every hook, and onShowHook hides both
     * views.
     */
    override val isEnabled: Boolean
        get() = isMathMode() || isCalorieMode() || isOcrMode()

    /**
     * Clicks do nothing while the scene is scanning. Closing the tip sets the fragment's dismissed
     * flag, which nothing here clears, so showTip stops showing the tip afterwards.
     */
    override fun onClick(view: View?) {
        if (scanScene.isScanning) {
            return
        }
        if (view == knowTv) {
            tipParent.visibility = View.GONE
            scanScene.fragment.dismissTip()
            Analytics.trackTipClosed()
        } else if (view == reward) {
            // A badge click counts as accepted; the click event then logs the count, read again
            // from the fragment.
            onRewardRequested(true)
            if (isMathMode()) {
                Analytics.trackModeBClick(scanScene.fragment.getRewardCount())
            } else if (isCalorieMode()) {
                Analytics.trackModeAClick(scanScene.fragment.getRewardCount())
            } else if (isOcrMode()) {
                Analytics.trackModeCClick(scanScene.fragment.getRewardCount())
            }
        }
    }

    /**
     * Reconnecting does not force the badge on: onDisplayChanged still needs a ready camera and a
     * count above zero.
     */
    override fun onNetworkHook(connected: Boolean) {
        if (!connected) {
            reward.visibility = View.INVISIBLE
            tipParent.visibility = View.INVISIBLE
        } else {
            onDisplayChanged()
        }
    }

    /**
     * Only a denial acts here; a grant leaves both views as they are until the next display
     * update.
     */
    override fun onPermissionHook(granted: Boolean) {
        if (granted) {
            return
        }

        reward.visibility = View.INVISIBLE
        tipParent.visibility = View.INVISIBLE
    }

    override fun onShowHook() {
        super.onShowHook()
        if (!isEnabled) {
            reward.visibility = View.INVISIBLE
            tipParent.visibility = View.INVISIBLE
        } else {
            onDisplayChanged()
        }
    }

    /**
     * Example: online, camera ready and a count of 3 set the text to "3", show and animate the
     * badge, log a show with 3, show a tip built from 3 and preload the mode's ad. With a count of
     * 0 only the badge is hidden; the tip keeps its current visibility.
     */
    override fun onDisplayChanged() {
        if (!scanScene.isNetworkConnected || !scanScene.cameraRole.isReady) {
            reward.visibility = View.INVISIBLE
            tipParent.visibility = View.INVISIBLE
            return
        }

        if (scanScene.fragment.hasReward()) {
            val count: Int = scanScene.fragment.getRewardCount()
            reward.text = count.toString()
            reward.visibility = View.VISIBLE

            playRewardAnimations()

            if (isMathMode()) {
                Analytics.trackModeBShow(count)
            } else if (isCalorieMode()) {
                Analytics.trackModeAShow(count)
            } else if (isOcrMode()) {
                Analytics.trackModeCShow(count)
            }
            showTip(count)
            loadAdForMode()
        } else {
            reward.visibility = View.INVISIBLE
        }
    }

    private fun initAnimators() {
        // The badge pulses by shrinking and growing back, while the shutter image only grows from
        // 0.3.
        rewardAnimX = ObjectAnimator.ofFloat(reward, "scaleX", 1f, 0.3f, 1f)
        rewardAnimY = ObjectAnimator.ofFloat(reward, "scaleY", 1f, 0.3f, 1f)
        rewardAnimAlpha = ObjectAnimator.ofFloat(reward, "alpha", 0.2f, 1f)
        // The button animators bind to the shutter's own centerImage at bind time. They scale
        // it from 0.3 to 1 and fade it in from 0.2 alpha.
        btnAnimX = ObjectAnimator.ofFloat(takePhotoButton.centerImage, "scaleX", 0.3f, 1f)
        btnAnimY = ObjectAnimator.ofFloat(takePhotoButton.centerImage, "scaleY", 0.3f, 1f)
        btnAnimAlpha = ObjectAnimator.ofFloat(takePhotoButton.centerImage, "alpha", 0.2f, 1f)
    }

    private fun playRewardAnimations() {
        // Each set's duration applies to all its children, and both sets start in the same call.
        val rewardAnimSet = AnimatorSet().setDuration(300)
        val btnAnimSet = AnimatorSet().setDuration(200)

        if (rewardAnimSet.isRunning) {
            rewardAnimSet.cancel()
        }
        rewardAnimSet.playTogether(rewardAnimX, rewardAnimY, rewardAnimAlpha)
        rewardAnimSet.start()

        if (btnAnimSet.isRunning) {
            btnAnimSet.cancel()
        }
        btnAnimSet.playTogether(btnAnimX, btnAnimY, btnAnimAlpha)
        btnAnimSet.start()
    }


    private fun showTip(rewardCount: Int) {
        // Once the user closes the tip, this returns early, so neither the tip nor its show event
        // happens.
        if (scanScene.fragment.isSuppressed()) {
            return
        }
        // The tip only follows a visible badge, so callers must set reward visible first.
        if (reward.visibility == View.VISIBLE) {
            tipParent.visibility = View.VISIBLE
            // photo_tip is a format string filled with the count, so a count of 2 is written into
            // the tip text.
            val tipFormat = tipParent.resources.getString(R.string.photo_tip)
            tipParent.findViewById<TextView>(R.id.tip_text).text =
                String.format(tipFormat, rewardCount)
            AnimationUtils.loadAnimation(activity, R.anim.tip_popwindow).also {
                tipParent.startAnimation(it)
            }

            Analytics.trackTipShown()
        }
    }


    fun onRelease() {
    }

    /** Whether a capture is free in the active mode; the reward button takes it away. */
    var isReady = true
        private set

    val rewardKey: String get() = scanScene.scanState.rewardTag()

    /**
     * This writes isReady only; isEnabled stays computed from the mode.
     */
    fun setEnabled(enabled: Boolean) {
        isReady = enabled
    }


    /**
     * Outside the three modes no ad is loaded. onRewardRequested later checks whether the same
     * mode's ad is ready.
     */
    private fun loadAdForMode() {
        if (isMathMode()) {
            AdHelper.loadModeBAd(activity)
        } else if (isCalorieMode()) {
            AdHelper.loadModeAAd(activity)
        } else if (isOcrMode()) {
            AdHelper.loadModeCAd(activity)
        }
    }

    fun onRewardRequested(accepted: Boolean) {
        // Only maths mode logs a success event. The offline toast appears only when no ad is ready
        // for the current mode.
        if (isMathMode() && AdHelper.isModeBAdReady(activity)) {
           Analytics.trackEvent("reward_ad_success")
        } else if (isCalorieMode() && AdHelper.isModeAAdReady(activity) ||
            isOcrMode() && AdHelper.isModeCAdReady(activity)
        ) {
            // Ad available for this mode, nothing else to report.
        } else if (!NetworkUtil.isConnected(activity)) {
            Toast.makeText(activity, R.string.netword_faild, Toast.LENGTH_LONG).show()
            Analytics.trackEvent("reward_ad_no_net")
        }
        // The choice is logged on every call, after the ad checks: "0" when accepted, "1"
        // otherwise.
        if (accepted) {
            Analytics.trackChoice("0")
        } else {
            Analytics.trackChoice("1")
        }
    }
}
