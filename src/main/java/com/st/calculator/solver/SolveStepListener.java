package com.st.calculator.solver;

import org.matheclipse.core.interfaces.AbstractEvalStepListener;
import org.matheclipse.core.interfaces.IExpr;

/**
 * Step listener installed by solveSystem; it ignores every evaluation step.
 */
class SolveStepListener extends AbstractEvalStepListener {

    final SolverEngine engine;

    SolveStepListener(SolverEngine engine) {
        this.engine = engine;
    }

    @Override
    public void add(IExpr oldValue, IExpr newValue, int level, long timeElapsed, IExpr message) { }
}
