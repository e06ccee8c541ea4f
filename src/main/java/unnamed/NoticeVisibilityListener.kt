/*
 * Calls hideSystemUi again on the NoticeDialog's window, read at each call, every time the system
 * UI visibility changes.
 */
package unnamed

import android.view.View

import com.snail.utilsdk.SystemUiUtils

internal class NoticeVisibilityListener(val dialog: NoticeDialog) : View.OnSystemUiVisibilityChangeListener {

    override fun onSystemUiVisibilityChange(visibility: Int) {
        SystemUiUtils.hideSystemUi(dialog.window)
    }
}
