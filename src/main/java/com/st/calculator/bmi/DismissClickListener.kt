/*
 * Dismisses the given dialog when the view is clicked.
 */
package com.st.calculator.bmi

import android.view.View

internal class DismissClickListener(private val dialog : BmiResultDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
