package com.st.calculator.solver;

import org.ixmerex.core.interfaces.IExpr;

/**
 * Step listener installed by solveEquation; it ignores every evaluation step.
 */
class EvalStepListener extends org.ixmerex.core.interfaces.gIbQAK {

    final SolverEngine engine;

    EvalStepListener(SolverEngine engine) {
        this.engine = engine;
    }

    @Override
    public void gIbQAK(IExpr parameter, IExpr result, int recursionLevel, long threadId, String evaluationStage) {

    }
}
