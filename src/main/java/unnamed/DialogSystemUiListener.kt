/*
 * Re-hides the system bars on CameraPermissionDialog's window whenever system UI visibility
 * changes, whatever the new visibility value is.
 */
package unnamed

import android.view.View

import com.snail.utilsdk.SystemUiUtils

internal class DialogSystemUiListener(private val dialog: CameraPermissionDialog) : View.OnSystemUiVisibilityChangeListener {

  override fun onSystemUiVisibilityChange(visibility: Int) {
    SystemUiUtils.hideSystemUi(dialog.window)
  }
}
