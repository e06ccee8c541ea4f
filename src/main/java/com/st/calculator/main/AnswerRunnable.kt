/*
 * Hands a calculation result to CalculatorFragment.showAnswer when run, so a worker thread can
 * post it to the UI thread.
 */
package com.st.calculator.main

import unnamed.CalcResult

internal class AnswerRunnable internal constructor(private val calculator: CalculatorFragment, private val answer: CalcResult) : Runnable {

    override fun run() {
        calculator.showAnswer(answer)
    }

}
