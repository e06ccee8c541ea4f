package unnamed

import android.view.View
import com.snail.utilsdk.SystemUiUtils

internal class GuideDialogUiListener(private val dialog: ActionHost) : View.OnSystemUiVisibilityChangeListener {

    override fun onSystemUiVisibilityChange(visibility: Int) {
        SystemUiUtils.hideSystemUi(dialog.window)
    }
}
