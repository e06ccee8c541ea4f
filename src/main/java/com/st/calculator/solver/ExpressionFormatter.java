/*
 * Turns an evaluated expression into TeX through a fresh TeXUtilities from the engine and wraps
 * the text in $$ delimiters.
 */
package com.st.calculator.solver;

import java.io.StringWriter;

import org.matheclipse.core.interfaces.IExpr;

public class ExpressionFormatter {
  public static String format(IExpr expr) {
    StringWriter stringWriter = new StringWriter();
    SolverEngine.getInstance().createTeXUtilities().toTeX(expr, stringWriter);
    return "$$" + stringWriter + "$$";
  }
}
