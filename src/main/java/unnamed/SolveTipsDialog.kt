package unnamed

import android.app.Dialog
import android.content.Context
import android.widget.Button

import calculator.photo.math.scientific.equation.converter.R

/**
 * The equation solver's tips dialog: a single "got it" button that dismisses it.
 */
class SolveTipsDialog(context: Context) : Dialog(context) {

  init {
    val button = Button(context)
    button.setText(R.string.equation_notice_ok)
    // The button alone is the content view.
    button.setOnClickListener(CancelButtonClickListener(this))
    setContentView(button)
  }

  override fun show() {
    super.show()
    // Logged after super.show(), on every show and not only the first.
    Analytics.logSolveTipsShow()
  }
}
