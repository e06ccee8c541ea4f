// Stand-in for the renamed Symja parser MathUtils: hands on to org.matheclipse MathUtils (Symja 3.0.0).
package org.ixmerex.parser.client.math;

import org.matheclipse.parser.client.math.MathUtils;

public class gIbQAK {
    /** The hash code of a double value. */
    public static int gIbQAK(double value) {
        return MathUtils.hash(value);
    }
}
