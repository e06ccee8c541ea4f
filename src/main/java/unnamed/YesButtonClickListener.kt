/*
 * Yes-button handler for CameraPermissionDialog that passes the yes button to the optional
 * callback, logs an event, then dismisses the dialog.
 */
package unnamed

import android.view.View

internal class YesButtonClickListener(
  private val dialog: CameraPermissionDialog,
  private val callback: ((View) -> Unit)?
) : View.OnClickListener {

  override fun onClick(v: View?) {
    callback?.invoke(dialog.yesButton)
    Analytics.logClientDialogSure()
    dialog.dismiss()
  }
}
