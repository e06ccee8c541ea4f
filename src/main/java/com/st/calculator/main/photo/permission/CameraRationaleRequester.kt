/*
 * Answers the library's rationale request by showing the shared camera dialog; confirming it tells
 * the library to go on with the request.
 */
package com.st.calculator.main.photo.permission

import android.content.Context
import com.snail.utilsdk.permission.RunTimePermissionUtils

class CameraRationaleRequester(private val context: Context) : RunTimePermissionUtils.RationaleRequester {

    override fun requestRationale(decision: RunTimePermissionUtils.RationaleRequester.RationaleDecision) {
        CameraPermissionMgr.showAppDialog(context) {
            decision.onDecision(true)
        }
    }
}
