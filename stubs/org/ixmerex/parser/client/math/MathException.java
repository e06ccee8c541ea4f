// Stand-in for the renamed Symja MathException: thrown where org.matheclipse's MathException (Symja 3.0.0) is.
package org.ixmerex.parser.client.math;

public class MathException extends RuntimeException {
    public MathException(String message) {
        super(message);
    }
}
