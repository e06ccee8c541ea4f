package unnamed;

import org.ixmerex.core.interfaces.IAST;

/**
 * Converts a factorial expression into MathML, written as its argument followed by "!".
 */
public class FactorialMathMLWriter extends DelegateHolder {

    @Override
    public boolean write(final StringBuilder text, final IAST function, final int precision) {
        // The size counts the head, so 2 means exactly one argument. Any other arity returns false
        // without writing anything.
        if (function.size() != 2) {
            return false;
        }

        MathMLWriter.startElement(text, "mrow");

        // The argument is written with precision 0, whatever precision was passed in.
        MathMLWriter.write(text, function.arg1(), 0);

        MathMLWriter.writeElement(text, "mo", "!");

        MathMLWriter.endElement(text, "mrow");
        return true;
    }
}
