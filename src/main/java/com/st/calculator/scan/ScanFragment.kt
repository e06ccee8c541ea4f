package com.st.calculator.scan

import android.os.Bundle
import android.view.View

import calculator.photo.math.scientific.equation.converter.R

import com.snail.utilsdk.LogUtil
import com.st.calculator.main.BasePageFragment
import unnamed.PhotoDataManager

open class ScanFragment : BasePageFragment() {

    lateinit var scanScene: ScanScene

    override fun getContentView(): Any {
        return R.layout.cv
    }

    override fun getPageTitleRes() = R.string.scan

    /**
     * scanScene is a lateinit set here. Any member that reads it before onViewReady throws.
     */
    override fun onViewReady(savedInstanceState: Bundle?, view: View) {
        LogUtil.d("ScanFragment","onBindView:")
        scanScene = ScanScene(this)
        scanScene.initRoles(savedInstanceState, view)
    }

    public override fun onPageShown() {
        // Calls the base version directly, skipping this class's guarded override.
        super.setViewAlpha(1f)
        LogUtil.d("ScanFragment","onShow:")
        scanScene.onShow()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The visibility hint can arrive before the fragment is attached, and then nothing is
        // done.
        if (context == null || activity == null) {
            return
        }
        if (userVisibleHint) {

            if (scanScene.fragment.isReadyForScan) {
                scanScene.ensureCameraPermission()
            }
        }
    }

    override fun onPageHidden() {
        super.onPageHidden()
        LogUtil.d("ScanFragment","onDismiss:")
        scanScene.pauseRoles()
    }

    override fun onBackPressed(): Boolean {
        // Any blocking role takes the back press, whatever the base class decides.
        if (scanScene.anyRoleBlocking()) {
            return true
        }
        return super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()

        LogUtil.d("ScanFragment","onPause:")
        scanScene.stopRoles()
    }

    override fun onDestroy() {
        super.onDestroy()

        LogUtil.d("ScanFragment","onDestroy:")
        scanScene.destroy()
    }

    // What the roles ask of the page: the active mode, the reward badge and tip, the permission.
    val isCalorieMode get() = PhotoDataManager.getInstance().isModeA
    val isMathMode get() = PhotoDataManager.getInstance().isModeB
    val isOcrMode get() = PhotoDataManager.getInstance().isModeC

    /** The page may ask for the camera: its roles are bound and no scan is under way. */
    val isReadyForScan get() = view != null && PhotoDataManager.getInstance().canScan()

    fun hasReward() = getRewardCount() > 0

    fun getRewardCount() = PhotoDataManager.getInstance().rewardCount()

    private var tipDismissed = false

    fun isSuppressed() = tipDismissed

    fun dismissTip() {
        tipDismissed = true
    }

    /** The camera permission was granted: the page starts again with the camera. */
    fun onPermissionGranted() {
        scanScene.onShow()
    }

    override fun setViewAlpha(alpha: Float) {
        // Alpha changes are ignored while the camera is ready or there is no view.
        if (view == null || scanScene.isCameraReady) {
            return
        }
        super.setViewAlpha(alpha)
    }
}
