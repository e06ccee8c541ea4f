package unnamed

import android.view.View

/**
 * The notice's button: closes the notice.
 */
internal class NoticeClickListener(private val dialog: NoticeDialog) : View.OnClickListener {

    /**
     * Any click dismisses the notice; the clicked view is never checked.
     */
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
