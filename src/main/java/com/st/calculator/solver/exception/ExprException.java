/*
 * Unchecked exception whose only state is the message handed to RuntimeException.
 */
package com.st.calculator.solver.exception;

public class ExprException extends RuntimeException {
	public ExprException(String message) {
		super(message);
	}
}
