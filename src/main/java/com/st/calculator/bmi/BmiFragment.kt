/*
 * Hosts the BMI page. Once its view is ready, it looks up the BMI keyboard and the head view and
 * registers the head view as the keyboard's key-press listener, so key presses go to the head
 * view.
 */
package com.st.calculator.bmi

import android.os.Bundle
import android.view.View

import calculator.photo.math.scientific.equation.converter.R

import com.st.calculator.main.base.BaseFragment
import com.st.calculator.main.keyboard.BMIkeyboardView
import com.st.calculator.main.keyboard.IKeyBoard

class BmiFragment : BaseFragment() {

    private lateinit var bmiHead:BMIHeadView

    /**
     * Returns a layout resource id typed as Any.
     */
    override fun getContentView(): Any {
        return R.layout.ag
    }

    override fun onViewReady(savedInstanceState: Bundle?, vg: View) {
        // The cast throws ClassCastException if the layout's keyboard view is not a
        // BMIkeyboardView.
        keyboard = vg.findViewById<View>(R.id.keyboard) as BMIkeyboardView
        bmiHead = vg.findViewById<BMIHeadView>(R.id.bmi_head)
        // Must follow the bmiHead lookup, since the lateinit field is read here.
        keyboard.setKeyPressListener(bmiHead)
    }

    /** The BMI page has no calculator display to theme. */
    override fun applyTheme() {}

    override fun getPageTitleRes(): Int {
        return R.string.bmi_calculator
    }
}
