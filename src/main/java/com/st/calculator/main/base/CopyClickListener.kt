/*
 * Copies the display's current output text to the clipboard on click, then logs a copy event
 * tagged "scien" or "base" from the keyboard's isScientific at that moment.
 */
package com.st.calculator.main.base

import android.view.View

import com.st.calculator.main.keyboard.IKeyBoard

import unnamed.Analytics
import unnamed.ClipboardUtils

internal class CopyClickListener(val fragment: BaseFragment, val keyboard: View) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        ClipboardUtils.copyToClipboard(
            fragment.context,
            fragment.display.outputText.toString()
        )

        Analytics.trackCopy(
            if ((keyboard as IKeyBoard).isScientific) "scien" else "base",
            "res"
        )
    }
}
