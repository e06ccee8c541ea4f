/*
 * Click handler for SolveTipsDialog that dismisses the dialog, then logs an analytics event.
 */
package unnamed

import android.view.View

internal class CancelButtonClickListener(private val dialog: SolveTipsDialog) : View.OnClickListener {

  override fun onClick(v: View?) {
    dialog.dismiss()
    Analytics.logSolveTipsKnow()
  }
}
