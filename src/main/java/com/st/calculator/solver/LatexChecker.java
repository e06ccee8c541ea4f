package com.st.calculator.solver;

/**
 * Checks one recognised LaTeX line before it is solved: the line is turned into the typed form
 * (fractions, braces, \times, \div ...) and validated like typed input.
 */
public class LatexChecker {
  /**
   * Malformed lines throw the same bracket and operator exceptions as typed input.
   */
  public static void check(String latex) {
    ExpressionValidator.validate(SolverErrorHandler.INSTANCE.cleanLatexSymbols(latex));
  }
}
