/*
 * Clears CameraPermissionMgr.appDialog on dismissal, so the next showAppDialog call builds a fresh
 * dialog.
 */
package com.st.calculator.main.photo.permission

import android.content.DialogInterface

object AppDialogDismissListener : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface?) {
        CameraPermissionMgr.appDialog = null
    }
}
