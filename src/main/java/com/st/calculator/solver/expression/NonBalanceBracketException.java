package com.st.calculator.solver.expression;

/**
 * Thrown by ExpressionValidator when a bracket has no partner.
 */
public class NonBalanceBracketException extends RuntimeException {
    /**
     * Unchecked, so validate and its callers need no throws clause.
     */
    public NonBalanceBracketException(String message) {
        super(message);
    }
}
