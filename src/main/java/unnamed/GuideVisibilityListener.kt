package unnamed

import android.view.View
import com.snail.utilsdk.SystemUiUtils

/**
 * Keeps the photo-maths guide immersive by hiding the system bars after every visibility change.
 */
internal class GuideVisibilityListener(private val dialog: GuideDialog) : View.OnSystemUiVisibilityChangeListener {

    override fun onSystemUiVisibilityChange(visibility: Int) {
        // The bars are hidden again whatever the new visibility value is, so any reappearance is
        // undone at once.
        SystemUiUtils.hideSystemUi(dialog.window)
    }
}
