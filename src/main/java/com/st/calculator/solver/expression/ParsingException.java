package com.st.calculator.solver.expression;

/**
 * Thrown by ExpressionValidator when an operator has no operand after it.
 */
public class ParsingException extends RuntimeException {
    /**
     * A RuntimeException, so it passes through validate without a throws clause.
     */
    public ParsingException(String message) {
        super(message);
    }
}
