/*
 * Shows a non-cancelable notice dialog in immersive mode, opened through showIfNeeded.
 * showIfNeeded builds the dialog only while settings.hasGuide is false. show() calls
 * setHasGuide(true) only after displaying and logging the dialog, so the flag is set only when the
 * notice actually appeared.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup

import calculator.photo.math.scientific.equation.converter.R

import com.snail.utilsdk.SystemUiUtils

class NoticeDialog(private val activity: Activity) : Dialog(activity, R.style.h_) {
    private fun getWindowDecorView(): View = window!!.decorView

    init {
        setContentView(R.layout.b_)
        // The dialog is full width but only as tall as its content.
        window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        SystemUiUtils.hideSystemUi(window)

        findViewById<View>(R.id.bt).setOnClickListener(NoticeClickListener(this))

        setCancelable(false)
    }

    override fun show() {
        // If the activity is finishing, hasGuide stays unchanged, so the next showIfNeeded call
        // offers the notice again.
        if (!activity.isFinishing) {
            getWindowDecorView().setOnSystemUiVisibilityChangeListener(NoticeVisibilityListener(this))
            super.show()
            Analytics.logNoticeShown()
            val dataManager = DataManager.getInstance()
            dataManager.settings.setHasGuide(true)
        }
    }

    companion object {
        fun showIfNeeded(activity: Activity) {
            val dataManager = DataManager.getInstance()
            if (!dataManager.settings.hasGuide) {
                NoticeDialog(activity).show()
            }
        }
    }
}
