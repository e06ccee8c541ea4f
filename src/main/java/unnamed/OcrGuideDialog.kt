/*
 * Shows a full-screen OCR guide dialog, non-cancelable on API 21 and up, and show() keeps at most
 * one open through the static instance. showFirstTime() opens the guide only while
 * PhotoDataManager reports it as not yet shown. Pressing close dismisses the dialog, which records
 * the dismissal and frees the instance. It then notifies the listener and logs the close with the
 * origin string.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

import calculator.photo.math.scientific.equation.converter.R

import com.snail.utilsdk.SystemUiUtils

class OcrGuideDialog(private val activity: Activity, private val from: String) : Dialog(activity, R.style.h_), View.OnClickListener {

  companion object {

    /**
     * Returns true whenever the guide was not yet recorded as shown and show() was called, whether
     * or not a dialog actually appeared.
     */
    fun showFirstTime(activity: Activity): Boolean {
      val manager = PhotoDataManager.getInstance()
      if (!manager.isOcrGuideShown()) {
        show(activity, "first", EmptyCallback())
        return true
      }
      return false
    }

    fun show(activity: Activity, from: String, listener: Listener?) {
      // While a dialog is registered, this returns at once and the caller's listener is never
      // attached.
      if (instance != null) return
      instance = OcrGuideDialog(activity, from)
      instance!!.show()
      // The listener must be non-null. It is set after show() but on the same thread, so it is in
      // place before any click is handled.
      instance?.mListener = listener!!
      // show() skips a finishing activity, and then no dismiss will clear the instance.
      if (!instance!!.isShowing) instance = null
    }

    var instance: OcrGuideDialog? = null
  }

  private lateinit var mListener: Listener

  private val decorView: View
    get() = window!!.decorView

  init {
    setContentView(R.layout.b5)
    window!!.setLayout(MATCH_PARENT, MATCH_PARENT)
    SystemUiUtils.hideSystemUi(window)
    if (Build.VERSION.SDK_INT >= 21) {
      setCancelable(false)
    }
    findViewById<View>(R.id.close).setOnClickListener(this)
  }

  override fun show() {
    // A finishing activity cannot host the window, so nothing is shown, no UI listener is
    // installed and nothing is logged.
    if (activity.isFinishing) return
    decorView.setOnSystemUiVisibilityChangeListener(OcrGuideUiListener(this))
    super.show()
    Analytics.logOGuideShow(from)
  }

  /**
   * Clearing the static instance lets a later show open a new dialog.
   */
  override fun dismiss() {
    PhotoDataManager.getInstance().onOcrGuideDismissed()
    super.dismiss()
    OcrGuideDialog.instance = null
  }

  override fun onClick(v: View?) {
    // Dismissing first clears the static instance, so onConfirm can open a new guide.
    dismiss()
    mListener.onConfirm()
    Analytics.logOGuideClose(from)
  }

  interface Listener {

    fun onConfirm()
  }
}
