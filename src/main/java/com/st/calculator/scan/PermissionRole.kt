/*
 * Manages the camera permission prompt of the scan screen. On enable it reports a grant to the
 * scene when the permission is already held. Without the permission, it asks through the scene the
 * first time and reports a refusal on later enables. The layout's button asks again through the
 * scene. requestPermission runs the request through CameraPermissionMgr, with a
 * PermissionRequestAction as the grant callback.
 */
package com.st.calculator.scan

import android.os.Bundle
import android.view.View
import calculator.photo.math.scientific.equation.converter.R
import com.st.calculator.main.photo.permission.CameraPermissionMgr
import unnamed.Analytics

class PermissionRole(scanScene: ScanScene) : ScanComponent(scanScene), View.OnClickListener {
    private var requested = false
    private lateinit var permissionBtn: View
    lateinit var permissionLayout: View

    override fun onBindView(bundle: Bundle?, vg: View) {
        permissionLayout = vg.findViewById(R.id.permission_layout)
        permissionBtn = vg.findViewById(R.id.permission_enable_btn)
        permissionBtn.setOnClickListener(this)
    }

    override fun enable() {
        super.enable()
        if (!scanScene.scanState.canScan()) {
            return
        }
        if (CameraPermissionMgr.hasCameraPermission()) {
            scanScene.dispatchPermissionResult(true)
        } else if (!requested) {
            scanScene.ensureCameraPermission()
            // The flag is only ever set here, so only the first enable without permission triggers
            // a request; later ones report a refusal.
            requested = true
        } else {
            scanScene.dispatchPermissionResult(false)
        }
    }

    /**
     * The permission prompt layout is shown exactly when the permission is refused, and hidden
     * when it is granted.
     */
    override fun onPermissionHook(granted: Boolean) {
        if (granted) {
            permissionLayout.visibility = View.GONE
        } else {
            permissionLayout.visibility = View.VISIBLE
        }
    }

    override fun onClick(view: View?) {
        if (view == permissionBtn) {
            scanScene.ensureCameraPermission()
            Analytics.logPermissionButtonClick()
        }
    }

    fun requestPermission() {
        CameraPermissionMgr.request(activity, PermissionRequestAction(this))
    }
}
