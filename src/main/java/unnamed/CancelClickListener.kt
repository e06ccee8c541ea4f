/*
 * Click handler for MessageDialog that passes the dialog's cancel button to the optional callback,
 * then dismisses the dialog.
 */
package unnamed

import android.view.View

internal class CancelClickListener(
  private val dialog: MessageDialog,
  private val callback: ((View) -> Unit)?
) : View.OnClickListener {

  override fun onClick(v: View?) {
    callback?.invoke(dialog.cancelButton)
    dialog.dismiss()
  }
}
