/*
 * Re-hides the MessageDialog's system bars on every system UI visibility change; registered in
 * MessageDialog.show.
 */
package unnamed

import android.view.View
import com.snail.utilsdk.SystemUiUtils

internal class ConfirmDialogUiListener(private val dialog: MessageDialog) : View.OnSystemUiVisibilityChangeListener {

    override fun onSystemUiVisibilityChange(visibility: Int) {
        SystemUiUtils.hideSystemUi(dialog.window)
    }
}
