/*
 * Re-hides the OcrGuideDialog's system bars whenever system UI visibility changes, keeping it
 * immersive.
 */
package unnamed

import android.view.View
import com.snail.utilsdk.SystemUiUtils

internal class OcrGuideUiListener(private val dialog: OcrGuideDialog) : View.OnSystemUiVisibilityChangeListener {

    override fun onSystemUiVisibilityChange(visibility: Int) {
        SystemUiUtils.hideSystemUi(dialog.window)
    }
}
