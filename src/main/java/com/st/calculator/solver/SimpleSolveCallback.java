/*
 * Solve function that solveAsyncSimple hands to SolveRunner; solve passes the expression and
 * numeric mode to the singleton engine's solveSystem, not to the stored engine.
 */
package com.st.calculator.solver;

import unnamed.SolveFunction;

class SimpleSolveCallback implements SolveFunction<ResultList, String> {

    final SolverEngine engine;

    SimpleSolveCallback(SolverEngine engine) {
        this.engine = engine;
    }

    @Override
    public ResultList solve(String expression, NumericModeSetting numericMode) {
        SolverEngine e = SolverEngine.getInstance();
        ResultList resultList = e.solveSystem(expression, numericMode);
        return resultList;
    }
}
