/*
 * Unchecked exception carrying just a message; it adds no fields or behaviour.
 */
package com.st.calculator.solver.exception;

public class NoSolutionException extends RuntimeException {
	public NoSolutionException(String message) {
		super(message);
	}
}
