package unnamed

import android.app.Dialog
import android.content.Context

import com.snail.utilsdk.SystemUiUtils

/**
 * A dialog that keeps the system bars hidden while it shows.
 */
open class FullScreenDialog(context: Context) : Dialog(context) {

  override fun show() {
    // The listener and the bar hiding are set before super.show(), so the dialog opens with the
    // bars already hidden.
    window!!.decorView.setOnSystemUiVisibilityChangeListener(SystemUiListener(this))
    SystemUiUtils.hideSystemUi(window)
    super.show()
  }
}
