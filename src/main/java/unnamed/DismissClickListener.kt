/*
 * On click, passes dialog.view to the optional callback, logs a dismiss event, then dismisses the
 * dialog.
 */
package unnamed

import android.view.View

internal class DismissClickListener(private val dialog: CameraPermissionDialog, private val callback: ((View) -> Unit)?) : View.OnClickListener {
    override fun onClick(v: View) {
        callback?.invoke(dialog.view)
        Analytics.logDismiss()
        dialog.dismiss()
    }

}
