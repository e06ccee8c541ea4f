// Stand-in for the renamed Symja SyntaxError: thrown where org.matheclipse's SyntaxError (Symja 3.0.0) is.
package org.ixmerex.parser.client;

import org.ixmerex.parser.client.math.MathException;

public class SyntaxError extends MathException {
    public SyntaxError(String message) {
        super(message);
    }
}
