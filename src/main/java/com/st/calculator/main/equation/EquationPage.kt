package com.st.calculator.main.equation

/**
 * The equation page as its solve-key animation sees it: when the animation ends, the page solves.
 */
interface EquationPage {
    /**
     * Called only after the solve key's animation has ended.
     */
    fun solveExpression()
}
