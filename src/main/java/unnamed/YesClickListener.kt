/*
 * Calls the optional callback with the dialog's yes button, then dismisses the MessageDialog.
 */
package unnamed

import android.view.View

internal class YesClickListener(private val dialog: MessageDialog, private val callback: ((View) -> Unit)?) : View.OnClickListener {

    override fun onClick(v: View) {
        callback?.invoke(dialog.yesButton)
        dialog.dismiss()
    }
}
