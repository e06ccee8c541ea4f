/*
 * Keeps FullScreenDialog's system bars hidden by re-hiding them on every system UI visibility
 * change.
 */
package unnamed

import android.view.View

import com.snail.utilsdk.SystemUiUtils

internal class SystemUiListener(private val dialog: FullScreenDialog) : View.OnSystemUiVisibilityChangeListener {

  override fun onSystemUiVisibilityChange(visibility: Int) {
    SystemUiUtils.hideSystemUi(dialog.window)
  }
}
