/*
 * Holds the camera permission entry points and one shared dialog. request wires the library's
 * permission request to a CameraPermissionCallback and a CameraRationaleRequester, and both of
 * those call showAppDialog. showAppDialog creates a dialog only when appDialog is null and
 * otherwise reuses the current one.
 */
package com.st.calculator.main.photo.permission

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import com.snail.utilsdk.permission.RunTimePermissionUtils
import com.st.calculator.MainApp
import unnamed.CameraPermissionDialog

object CameraPermissionMgr {

    fun hasCameraPermission(): Boolean {
        return RunTimePermissionUtils.areAllGranted(MainApp.appContext, Manifest.permission.CAMERA)
    }

    @SuppressLint("StaticFieldLeak")
    var appDialog: CameraPermissionDialog? = null

    fun request(context: Context, callback: () -> Unit) {
        RunTimePermissionUtils.getInstance(context).permissions(Manifest.permission.CAMERA).setResultListener(CameraPermissionCallback(callback, context)).setRationaleRequester(CameraRationaleRequester(context)).request()
    }

    fun showAppDialog(context: Context, callback: () -> Unit) {
        if (appDialog == null) {
            appDialog = CameraPermissionDialog(context)
            appDialog?.setOnDismissListener(AppDialogDismissListener)
        }
        // The yes action is replaced on every call, so a reused dialog runs the most recent
        // caller's callback.
        appDialog?.setOnYesClickListener { callback() }
        appDialog?.setOnCancelClickListener {
        }
        appDialog?.show()
    }
}
