/*
 * Calls hideSystemUi again on the host CalorieGuideDialog's window every time the system UI
 * visibility changes.
 */
package unnamed

import android.view.View

import com.snail.utilsdk.SystemUiUtils

internal class ImmersiveVisibilityListener(val host: CalorieGuideDialog) : View.OnSystemUiVisibilityChangeListener {

    override fun onSystemUiVisibilityChange(visibility: Int) {
        SystemUiUtils.hideSystemUi(host.window)
    }
}
