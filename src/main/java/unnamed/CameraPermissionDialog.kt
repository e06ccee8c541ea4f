/*
 * Builds a full-width, content-height dialog from a layout resource (R.layout.b7 unless another is
 * given) that holds a yes and a cancel button, and hides the system bars. Callbacks are attached
 * through the two setters. Each setter hands its own button, not the clicked view, to the callback
 * before the dialog is dismissed. show() installs DialogSystemUiListener so the bars are hidden
 * again whenever they reappear.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.LinearLayout

import calculator.photo.math.scientific.equation.converter.R

import com.snail.utilsdk.SystemUiUtils

class CameraPermissionDialog(context: Context, layout: Int = R.layout.b7) : Dialog(context, R.style.h_) {

  internal var yesButton: Button
    private set
  private var cancelButton: Button

  private val decorView: View
    get() = window!!.decorView

  /** The dialog's root view, handed to button callbacks. */
  internal val view: View
    get() = decorView

  init {
    setContentView(layout)
    window!!.setLayout(MATCH_PARENT, WRAP_CONTENT)
    yesButton = findViewById(R.id.btn_yes)
    cancelButton = findViewById(R.id.btn_cancel)
    SystemUiUtils.hideSystemUi(window)
  }

  fun setOnYesClickListener(callback: ((View) -> Unit)?) {
    yesButton.setOnClickListener(YesButtonClickListener(this, callback))
  }

  fun setOnCancelClickListener(callback: ((View) -> Unit)?) {
    val cancelButton = cancelButton
    cancelButton.setOnClickListener {
      callback?.invoke(cancelButton)
      dismiss()
    }
  }

  override fun show() {
    val yesButton = yesButton
    val cancelButton = cancelButton
    // Equal visibility means both buttons or neither are shown, so only the case where exactly one
    // is visible touches its layout params.
    if (yesButton.visibility != cancelButton.visibility) {
      // Only one button is visible: re-apply its linear layout params
      val single = if (yesButton.visibility == View.VISIBLE) yesButton else cancelButton
      single.layoutParams = single.layoutParams as LinearLayout.LayoutParams
    }
    decorView.setOnSystemUiVisibilityChangeListener(DialogSystemUiListener(this))
    super.show()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Runs on every window attachment, so the event is logged once per display rather than once
    // per construction.
    Analytics.logClientDialogFail()
  }
}
