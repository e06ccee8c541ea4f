package com.st.calculator.bmi

import android.view.View

import unnamed.ViewAction

/**
 * Forwards the clicked view to the given ViewAction unchanged.
 */
internal class FunctionClickListener(private val handler: ViewAction<View, Unit>) : View.OnClickListener {
    override fun onClick(v: View) {
        handler.invoke(v)
    }
}
