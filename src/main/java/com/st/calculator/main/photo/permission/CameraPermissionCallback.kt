/*
 * Receives the result of a camera permission request and logs each stage to analytics. A grant
 * runs the caller's callback. A denial that includes permanently denied permissions opens the
 * shared dialog, whose confirm button sends the user to the app settings. A plain denial is only
 * logged.
 */
package com.st.calculator.main.photo.permission

import android.content.Context
import com.snail.utilsdk.permission.RunTimePermissionUtils
import unnamed.Analytics

class CameraPermissionCallback(private val callback: () -> Unit, private val context: Context) : RunTimePermissionUtils.PermissionResultListener {
    override fun onStart() {
        Analytics.logPermissionStart()
    }

    override fun onGranted(list: List<String>?) {
        Analytics.logPermissionGranted("no")
        callback()
    }

    override fun onDenied(permanentlyDenied: List<String>?, denied: List<String>?) {
        if (permanentlyDenied!!.isNotEmpty()) {
            Analytics.logPermissionDenied("yes")
            CameraPermissionMgr.showAppDialog(context) {
                RunTimePermissionUtils.openAppSettings(context)
            }
        } else {
            Analytics.logPermissionDenied("no")
        }
    }
}
