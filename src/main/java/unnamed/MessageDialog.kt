/*
 * Confirmation dialog built from a layout, R.layout.b4 by default, whose message view and two
 * buttons are looked up by id. Callers set the message and buttons by string resource id before
 * show(); an id of zero or less leaves the message untouched or hides that button. Button clicks
 * go to YesClickListener and CancelClickListener with the caller's action. show() registers
 * ConfirmDialogUiListener so system bars are hidden again whenever they reappear.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import calculator.photo.math.scientific.equation.converter.R
import com.snail.utilsdk.SystemUiUtils

class MessageDialog @JvmOverloads constructor(context: Context, layoutResId: Int = R.layout.b4) : Dialog(context, R.style.h_) {
    private val messageView: TextView
    internal val yesButton: Button
    internal val cancelButton: Button

    init {
        setContentView(layoutResId)
        // Full width; the height follows the content.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        messageView = findViewById(R.id.dialog_desc)
        yesButton = findViewById(R.id.btn_yes)
        cancelButton = findViewById(R.id.btn_cancel)
        SystemUiUtils.hideSystemUi(this.window)
    }

    /**
     * While true, the back key is ignored instead of closing the dialog.
     */
    private var backBlocked: Boolean = false

    private val decorView: View
        get() = window!!.decorView

    fun setMessage(messageRes: Int) {
        if (messageRes > 0) {
            messageView.setText(messageRes)
        }
    }

    fun setYesButton(yesRes: Int, action: ((View) -> Unit)?) {
        if (yesRes > 0) {
            yesButton.setText(yesRes)
            yesButton.setOnClickListener(YesClickListener(this, action))
        } else {
            yesButton.visibility = View.GONE
        }
    }

    fun setCancelButton(cancelRes: Int, action: ((View) -> Unit)?) {
        if (cancelRes > 0) {
            cancelButton.setText(cancelRes)
            cancelButton.setOnClickListener(CancelClickListener(this, action))
        } else {
            cancelButton.visibility = View.GONE
        }
    }

    override fun show() {
        // Runs only when exactly one button is hidden; the cast requires the shown button to sit
        // in a LinearLayout, otherwise show() throws.
        if (yesButton.visibility != cancelButton.visibility) {
            val shownButton = if (yesButton.visibility == View.VISIBLE) yesButton else cancelButton
            shownButton.layoutParams = shownButton.layoutParams as LinearLayout.LayoutParams
        }
        decorView.setOnSystemUiVisibilityChangeListener(ConfirmDialogUiListener(this))
        super.show()
    }

    override fun onBackPressed() {
        if (backBlocked) {
            return
        }
        super.onBackPressed()
    }
}
