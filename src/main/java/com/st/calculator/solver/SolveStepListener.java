package com.st.calculator.solver;

import org.ixmerex.core.interfaces.IExpr;

/**
 * Step listener installed by solveSystem; it ignores every evaluation step.
 */
class SolveStepListener extends org.ixmerex.core.interfaces.gIbQAK {

    final SolverEngine engine;

    SolveStepListener(SolverEngine engine) {
        this.engine = engine;
    }

    @Override
    public void gIbQAK(IExpr oldValue, IExpr newValue, int level, long timeElapsed, String message) { }
}
