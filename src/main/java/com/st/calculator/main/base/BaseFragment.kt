/*
 * Joins the calculator display to the keyboard through a KeyHandler, shows the results handed back
 * to showAnswer, and copies the output on tap through CopyClickListener. onViewReady builds the
 * whole chain: display, then keyboard, then a handler given both, then the click listener and the
 * theme. showAnswer splits results into live previews, which only update the screen, and final
 * results, which also go to history, saved data and analytics. lastResult shares the latest
 * successful final result with the rest of the calculator.
 */
package com.st.calculator.main.base

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import calculator.photo.math.scientific.equation.converter.R

import com.snail.utilsdk.LogUtil
import com.st.calculator.history.HistoryManager
import com.st.calculator.main.CalculatorFragment
import com.st.calculator.main.KeyHandler
import com.st.calculator.main.keyboard.IKeyBoard
import com.st.calculator.typeface.AppFont
import com.st.calculator.typeface.FontApplier
import com.st.calculator.view.DisplayLayout

import unnamed.Analytics
import unnamed.CalcResult
import unnamed.ClipboardUtils
import unnamed.SkinChangeListener
import unnamed.DataManager
import unnamed.SkinManager

/**
 * Hosts the calculator display and keyboard; layout and the keyboard view are bound in
 * onViewReady, so members touching display or keyHandler must not run before it.
 */
open class BaseFragment : CalculatorFragment(), SkinChangeListener {

    lateinit var display: DisplayLayout
    internal lateinit var keyHandler: KeyHandler
    /**
     * Set only for final results that are not errors; stays null until the first such evaluation,
     * and an error never clears it.
     */
    private var lastResult: CalcResult? = null

    override fun getContentView(): Any {
        return R.layout.ad
    }

    override fun onViewReady(savedInstanceState: Bundle?, vg: View) {
        display = vg.findViewById<View>(R.id.display) as DisplayLayout
        val keyBoard = vg.findViewById<View>(R.id.keyboard)
        this.keyboard = keyBoard as IKeyBoard
        // The handler gets the display's input field, this fragment as the place results come back
        // to, and the keyboard; the keyboard then sends every key press to it.
        keyHandler = KeyHandler(display.inputText, this, this.keyboard)
        this.keyboard.setKeyPressListener(keyHandler)

        // The listener gets the raw keyboard view so it can read the scientific mode at the moment
        // of the click, not at bind time.
        display.setOnOutputClickListener(CopyClickListener(this, keyBoard))

        display.applyStatusBarPadding()
        // applyTheme touches display, so it must run after display is assigned above.
        applyTheme()
    }

    override fun getPageTitleRes(): Int {
        return R.string.base_calculator
    }

    /**
     * 计算结果控制
     */
    override fun showAnswer(result: CalcResult) {
        // A result whose options are not a preview is the final evaluation and is committed to
        // history; a preview is only shown live while typing.
        if (!(result.options.preview)) {
            // On an error the input is restored, the keyboard is reset and nothing reaches history
            // or lastResult.
            if (result.isError) {
                display.setOutputText(this.getString(R.string.input_error))
                display.setInputText(result.options.input)
                keyboard.resetKeyboard()
            } else {
                val stringResult = result.stringResult
                val format = ClipboardUtils.formatScientific(stringResult)
                display.setOutputText(format)
                display.setInputText(result.options.input)
                keyboard.showEvaluatedState()
                this.lastResult = result

                // History stores the same formatted string that was just shown, and the history
                // data is saved right after each added entry.
                HistoryManager.addHistory(
                    result.options.isScientific,
                    result.options.input,
                    ClipboardUtils.formatScientific(result.stringResult)
                )
                DataManager.getInstance().getHistoryData().saveData()
            }
            // Tracked for every final result, success or error: category "scien" or "base", action
            // "err" or "sec".
            Analytics.track(
                if (result.options.isScientific) "scien" else "base",
                if (result.isError) "err" else "sec"
            )
        } else {
            // A preview that fails returns at once, so the screen keeps the last good preview
            // while the expression is half typed.
            if (result.isError) {
                return
            }
            val stringResult = result.stringResult
            val format = ClipboardUtils.formatScientific(stringResult)
            // Previews animate into place, whereas final results are set directly.
            display.animateOutputText(format)
            LogUtil.log("计算过程", "显示1：" + result.stringResult + ",显示1：" + format)
            display.setInputText(result.options.input)
            keyboard.resetKeyboard()
        }
    }

    override fun applyTheme() {

        display.setTextColors(
            SkinManager.getInstance().getColor(R.color.at), SkinManager.getInstance()
                .getColor(R.color.au)
        )

        FontApplier.applyFont(AppFont.RU, display)
    }

    /**
     * Ignores null or empty input, and any call before onViewReady has created the handler; the !!
     * cannot throw because TextUtils.isEmpty is true for null.
     */
    fun calculate4expression(input: String?) {
        if (TextUtils.isEmpty(input)) return
        if (!::keyHandler.isInitialized) return
        keyHandler.inputExpression(input!!)
    }

    override fun getLastResult(): CalcResult? {
        return this.lastResult
    }

    override fun onDestroyView() {
        // Stops skin callbacks before the view goes away, since applyTheme writes to display.
        SkinManager.getInstance().removeListener(this)
        super.onDestroyView()
    }
}
