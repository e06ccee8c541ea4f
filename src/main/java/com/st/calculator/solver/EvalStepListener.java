/*
 * Step listener that solveEquation attaches to each evaluator it creates; it holds the engine, and
 * add keeps none of the steps.
 */
package com.st.calculator.solver;

import org.matheclipse.core.interfaces.AbstractEvalStepListener;
import org.matheclipse.core.interfaces.IExpr;

class EvalStepListener extends AbstractEvalStepListener {

    final SolverEngine engine;

    EvalStepListener(SolverEngine engine) {
        this.engine = engine;
    }

    @Override
    public void add(IExpr input, IExpr result, int recursionDepth, long iterationCounter, IExpr hint) {

    }
}
