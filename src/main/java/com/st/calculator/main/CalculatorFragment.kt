/*
 * Runs each input through a background EvaluationTask after cancelling any earlier one, and posts
 * the result to showAnswer on the UI thread. Empty input shows 0 at once without starting a task.
 */
package com.st.calculator.main

import unnamed.CalcInput
import unnamed.CalcOutput
import unnamed.CalcResult
import unnamed.EvaluationTask

abstract class CalculatorFragment : BasePageFragment(), CalcOutput.Callback {
    private var calculatorLogic: CalcOutput? = null

    override fun onInput(input: CalcInput) {
        cancelCalculation()

        if (input.isEmpty()) {
            showAnswer(CalcResult(input).withMessage("0"))
        } else {
            calculatorLogic = EvaluationTask(this, input)
            calculatorLogic!!.start()
        }
    }

    override fun onResult(answer: CalcResult) {

        // When the fragment is detached, activity is null and the result is dropped.
        activity?.runOnUiThread(AnswerRunnable(this, answer))
    }

    open fun showAnswer(result: CalcResult) {}


    override fun cancelCalculation() {
        if (calculatorLogic != null) {
            calculatorLogic!!.cancel()
        }
    }
}
