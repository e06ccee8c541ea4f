package unnamed;

import org.ixmerex.core.interfaces.IAST;

/** Formats H_n and H_n^{(r)} in LaTeX.
 */
public class HFunctionFormatter extends FormatterBase {

    @Override
    public boolean format(final StringBuilder buf, final IAST function, final int precedence) {

        if (function.isAST1()) {
            // H_n
            buf.append("H_");
            MathMLWriter.write(buf, (Object) function.arg1(), 0);
            return true;
        }
        if (function.isAST2()) {
            // H_n^{(r)}
            buf.append("H_");
            MathMLWriter.write(buf, (Object) function.arg1(), 0);
            // Parentheses around r mark it as an order, not an exponent.
            buf.append("^{(");
            MathMLWriter.write(buf, (Object) function.arg2(), 0);

            buf.append(")}");
            return true;

        }
        // Any other argument count appends nothing and returns false.
        return false;
    }
}
