/*
 * Solve function that solveAsync hands to SolveRunner. solve passes the expression and numeric
 * mode to the singleton engine's solveEquation and returns its result list, letting its exceptions
 * propagate.
 */
package com.st.calculator.solver;

import unnamed.SolveFunction;

class SolveCallback implements SolveFunction<ResultList, String> {

    final SolverEngine engine;

    SolveCallback(SolverEngine engine) {
        this.engine = engine;
    }

    @Override
    public ResultList solve(String expression, NumericModeSetting numericMode) {
        SolverEngine.trace("15");
        SolverEngine.trace("15");
        SolverEngine e = SolverEngine.getInstance();
        ResultList resultList = e.solveEquation(expression, numericMode);
        SolverEngine.trace("16");
        return resultList;
    }
}
