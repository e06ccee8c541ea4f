/*
 * Chooses the solve model for user input: equation handling when any expression contains a
 * variable, plain calculation otherwise, and the list or single-expression constructor by list
 * size.
 */
package com.st.calculator.solver.model;

import com.st.calculator.IntegrityChecker;
import com.st.calculator.solver.SolverErrorHandler;

import java.util.ArrayList;

public final class SolveFactory {
    /**
     * 只要有一个表达式是方程,就按方程求解
     */
    public static SolveBase createFromList(ArrayList<String> expressions) {
        // No expression solves like an empty text.
        if (expressions.isEmpty()) {
            return createFromText("");
        }
        boolean hasEquation = false;
        for (String expr : expressions) {
            // An expression counts as an equation when findVariable finds a variable in it; one
            // such entry sends the whole list to SolveEquation.
            if (isEquation(expr) && !hasEquation) {
                hasEquation = true;
            }
        }

        // More than one entry counts as multiple even if some are blank; a single entry uses only
        // its first element.
        boolean multiple = hasMultiple(expressions);
        SolveBase solve;
        if (hasEquation) {
            if (multiple) {
                solve = new SolveEquation(expressions);
                IntegrityChecker.scheduleCheck();
            } else {
                solve = new SolveEquation(expressions.get(0));
                IntegrityChecker.scheduleCheck();
            }
        } else {
            solve = multiple ? new SolveCalculate(expressions) : new SolveCalculate(expressions.get(0));
        }
        return solve;
    }

    public static SolveBase createFromText(String expression) {
        return isEquation(expression) ? new SolveEquation(expression) : new SolveCalculate(expression);
    }

    private static boolean hasMultiple(ArrayList<String> expressions) {
        return expressions != null && expressions.size() != 0 && expressions.size() > 1;
    }

    private static boolean isEquation(String expr) {
        return SolverErrorHandler.findVariable(expr) != null;
    }
}
