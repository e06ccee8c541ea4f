/*
 * Gives scan-screen components a shared lifecycle. Each entry point for network, permission,
 * display, crop, frame, scan, enable, disable, finish and destroy events forwards to an
 * overridable hook or state change only while isEnabled is true, and onShow forwards without that
 * check. Subclasses bind their views in onBindView and override the hooks and isEnabled. enable
 * sets isActive, and disable and reset clear it. The mode checks read the scene's fragment on each
 * call.
 */
package com.st.calculator.scan

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.View

abstract class ScanComponent(val scanScene: ScanScene) {
    /**
     * Read on every dispatch, so a subclass may derive it from the current mode and have it change
     * between events.
     */
    open val isEnabled: Boolean
        get() = true
    /**
     * Both values are read once at construction, so scanScene.activity must already hold the
     * host activity when a component is created.
     */
    protected val activity: Activity = scanScene.activity
    protected val appContext: Context = scanScene.activity.applicationContext
    /**
     * Subclasses can read it, but only enable, disable and reset write it.
     */
    protected var isActive: Boolean = false
        private set

    abstract fun onBindView(savedInstanceState: Bundle?, view: View)

    /**
     * Each mode check reads the fragment's flag at call time.
     */
    protected open fun isCalorieMode(): Boolean {
        return scanScene.fragment.isCalorieMode
    }
    protected open fun isMathMode(): Boolean {
        return scanScene.fragment.isMathMode
    }
    protected open fun isOcrMode(): Boolean {
        return scanScene.fragment.isOcrMode
    }
    protected open fun getHostActivity(): Activity {
        return activity
    }

    open fun enable() {
        isActive = true
    }

    open fun disable() {
        isActive = false
    }

    /**
     * reset clears isActive the same way disable does.
     */
    open fun reset() {
        isActive = false
    }

    // Runs regardless of isEnabled; the hook decides what to show.
    open fun onShow() {
        onShowHook()
    }

    open fun onShowHook() {}

    // The active mode's ready checks (guide, network, permission, reward).
    open fun onAttach() {}

    open fun onDestroy() {
        if (isEnabled) {
            onDestroyHook()
        }
    }

    open fun onPermissionResult(granted: Boolean) {
        if (isEnabled) {
            onPermissionHook(granted)
        }
    }

    open fun onPermissionHook(granted: Boolean) {

    }


    open fun onNetworkChanged(connected: Boolean) {
        if (isEnabled) {
            onNetworkHook(connected)
        }
    }

    open fun onDestroyHook() {}

    open fun onNetworkHook(connected: Boolean) {

    }

    /**
     * Calls enable directly rather than a hook, so a disabled component's isActive is left
     * unchanged.
     */
    open fun onEnable() {
        if (isEnabled) {
            enable()
        }
    }

    open fun onDisplayUpdate() {
        if (isEnabled) {
            onDisplayChanged()
        }
    }

    open fun onCropStarted() {
        if (isEnabled) {
            onCropStartedHook()
        }
    }

    open fun onCropFinished() {
        if (isEnabled) {
            onCropFinishedHook()
        }
    }

    /**
     * All three arguments pass unchanged to processFrame.
     */
    open fun onFrameCaptured(srcBitmap: Bitmap, bitmap: Bitmap, rect: Rect) {
        if (isEnabled) {
            processFrame(srcBitmap, bitmap, rect)
        }
    }

    open fun onCropCancelled() {
        if (isEnabled) {
            onCropCancelledHook()
        }
    }

    open fun onScanFinished() {
        if (isEnabled) {
            onScanFinishedHook()
        }
    }

    /**
     * A disabled component reports false, whatever its hook would return.
     */
    open fun hasPending(): Boolean {
            if (isEnabled) {
                return hasPendingHook()
            }
            return false
        }

    /**
     * onDisable and onFinish clear isActive through disable and reset. Subclasses that override
     * those should call super so isActive stays in step.
     */
    open fun onDisable() {
        if (isEnabled) {
            disable()
        }
    }

    open fun onFinish() {
        if (isEnabled) {
            reset()
        }
    }

    open fun hasPendingHook(): Boolean {
        return false
    }

    open fun onScanFinishedHook() {

    }

    open fun onCropFinishedHook() {

    }

    open fun onCropCancelledHook() {

    }

    open fun onCropStartedHook() {

    }

    open fun onDisplayChanged() {

    }

    /**
     * By default captured frames are ignored.
     */
    open fun processFrame(srcBitmap: Bitmap, bitmap: Bitmap, rect: Rect) {}
}
