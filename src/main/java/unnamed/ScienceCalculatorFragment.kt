/*
 * A calculator page built on BaseFragment. It supplies its layout as a resource id, and after the
 * base setup in onViewReady it calls setScientific(true) on the inherited display.
 */
package unnamed

import android.os.Bundle
import android.view.View

import calculator.photo.math.scientific.equation.converter.R

import com.st.calculator.main.base.BaseFragment

class ScienceCalculatorFragment : BaseFragment() {

    override fun getContentView(): Any {
        return R.layout.cw
    }

    override fun onViewReady(savedInstanceState: Bundle?, vg: View) {
        super.onViewReady(savedInstanceState, vg)
        display.setScientific(true)
    }

    override fun getPageTitleRes(): Int = R.string.science_calculator

}
