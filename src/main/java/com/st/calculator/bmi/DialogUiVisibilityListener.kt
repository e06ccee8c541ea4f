/*
 * Hides the system UI of the given dialog's window again whenever system UI visibility changes,
 * whatever the new value.
 */
package com.st.calculator.bmi

import android.view.View

import com.snail.utilsdk.WindowHelper

internal class DialogUiVisibilityListener(private val dialog : BmiResultDialog) : View.OnSystemUiVisibilityChangeListener{
    override fun onSystemUiVisibilityChange(visibility: Int) {
        WindowHelper.hideSystemUi(dialog.window)
    }
}
