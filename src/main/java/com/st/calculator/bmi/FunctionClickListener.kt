package com.st.calculator.bmi

import android.view.View

/**
 * Forwards the clicked view to the given function unchanged.
 */
internal class FunctionClickListener(private val handler: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        handler.invoke(v)
    }
}
