package unnamed;

import static org.ixmerex.core.expression.LRihKl.PaOvgT;

import org.ixmerex.core.interfaces.IAST;
import org.ixmerex.core.interfaces.IExpr;
import org.ixmerex.core.interfaces.ISignedNumber;

/**
 * MathML form of the Plus operator.
 *
 * @see AbstractOperatorForm
 * @see RowWriter
 */
public class PlusMathMLForm extends AbstractOperatorForm {
    public static final PlusMathMLForm INSTANCE = new PlusMathMLForm();
    public PlusMathMLForm() {
        super(OperatorTable.symbols.lookup("Plus").getMathML(), "mrow", "+");
    }

    @Override
    public boolean write(StringBuilder buffer, IAST function, int precedence) {
        converter.startElement(buffer, element);
        writeOpen(buffer, precedence);

        final RowWriter rowWriter = new RowWriter();
        rowWriter.init(converter);

        int lastArg = function.size() - 1;
        // Walks the arguments from last to first, stopping before index 0 (the head). So Plus(-3,
        // x) is written as x - 3.
        for (int i = lastArg; i > 0; i--) {
            IExpr argument = function.get(i);

            // A nested Plus after the first written term goes to the row writer instead of the
            // generic expression writer.
            if (i < lastArg && argument instanceof IAST && argument.head().equals(PaOvgT)) {
                rowWriter.write(buffer, (IAST) argument, operatorPrecedence, 1);
            } else {
                // The first written term (the last argument) gets no leading operator.
                if (i < lastArg) {
                    // shows a-b instead of a+-b
                    if (argument instanceof ISignedNumber) {
                        ISignedNumber sign = (ISignedNumber) argument;
                        if (sign.isNegative()) {
                            converter.writeElement(buffer, "mo", "-");
                            // The minus sign is already written, so only the magnitude follows.
                            argument = sign.negate();
                        } else {
                            converter.writeElement(buffer, "mo", "+");
                        }
                    } else {
                        converter.writeElement(buffer, "mo", "+");
                    }
                }
                converter.writeExpr(buffer, argument, operatorPrecedence);
            }

        }

        writeClose(buffer, precedence);
        converter.endElement(buffer, element);

        return true;
    }
}
