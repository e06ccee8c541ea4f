/*
 * On grant, hides the permission layout, logs the request and tells the scan fragment that
 * permission was granted.
 */
package com.st.calculator.scan

import android.view.View
import unnamed.Analytics

/**
 * The grant callback of the camera permission request.
 */
internal class PermissionRequestAction(private val permissionRole: PermissionRole) : () -> Unit {
    override fun invoke() {
        permissionRole.permissionLayout.visibility = View.GONE
        Analytics.logPermissionRequest()
        permissionRole.scanScene.fragment.onPermissionGranted()
    }
}
