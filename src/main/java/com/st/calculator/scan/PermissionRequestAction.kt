package com.st.calculator.scan

import android.view.View
import unnamed.Analytics

/**
 * Function0<Any> wants a value back, so Unit is returned explicitly.
 */
internal class PermissionRequestAction(private val permissionRole: Role4Permission) : Function0<Any> {
    override fun invoke(): Any {
        // The permission layout is hidden before the system request opens.
        permissionRole.permissionLayout.visibility = View.GONE
        Analytics.logPermissionRequest()
        permissionRole.scanScene.fragment.requestPermission()
        return Unit
    }
}
