/*
 * Shows a full-screen guide dialog, with at most one open at a time, tracked in the companion's
 * instance field. showIfFirstUse opens it with the source "first" only when PhotoDataManager
 * reports the guide not yet shown, while showDialog defaults the source to "icon". show() refuses
 * a finishing activity, keeps system bars hidden through ImmersiveVisibilityListener and logs the
 * source. dismiss() reports to PhotoDataManager and clears instance so a later call can build a
 * new dialog.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.view.View
import android.view.ViewGroup
import calculator.photo.math.scientific.equation.converter.R
import com.snail.utilsdk.SystemUiUtils

class CalorieGuideDialog(private val activity: Activity, private val from: String) : Dialog(activity, R.style.h_), View.OnClickListener {
    companion object {
        /**
         * Non-null while a dialog is open; showDialog does nothing until dismiss sets it back to
         * null.
         */
        var instance: CalorieGuideDialog? = null
        /**
         * Returns true whenever a show was attempted, even if the activity was finishing and
         * nothing appeared.
         */
        fun showIfFirstUse(activity: Activity): Boolean {
            if (!PhotoDataManager.getInstance().isCalorieGuideShown) {
                showDialog(activity, "first")
                return true
            }
            return false
        }

        fun showDialog(activity: Activity, from: String = "icon") {
            if (instance == null) {
                instance = CalorieGuideDialog(activity, from)
                instance!!.show()
                // show() skips a finishing activity, and then no dismiss will clear the instance.
                if (!instance!!.isShowing) instance = null
            }
        }
    }

    init {
        setContentView(R.layout.am)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        SystemUiUtils.hideSystemUi(this.window)
        // Below API 21 the dialog keeps Dialog's default cancellable behaviour.
        if (Build.VERSION.SDK_INT >= 21) {
            setCancelable(false)
        }
        findViewById<View>(R.id.close).setOnClickListener(this)
    }

    private val decorView: View
        get() = window!!.decorView

    override fun show() {
        if (!activity.isFinishing) {
            decorView.setOnSystemUiVisibilityChangeListener(ImmersiveVisibilityListener(this))
            super.show()
            Analytics.logGuideShown(from)
        }
    }

    override fun dismiss() {
        PhotoDataManager.getInstance().onCalorieGuideDismissed()
        super.dismiss()
        instance = null
    }

    override fun onClick(v: View) {
        dismiss()
        Analytics.logGuideClosed(from)
    }
}
