package unnamed;

import org.ixmerex.core.interfaces.IAST;

public class LatexOperatorPrinter extends FormatterBase {

    protected int precedence;

    protected String operator;

    public LatexOperatorPrinter(int precedence, String operator) {
        this.precedence = precedence;
        this.operator = operator;
    }

    public LatexOperatorPrinter(LatexConverter latexConverter, int precedence, String operator) {
        super(latexConverter);
        this.precedence = precedence;
        this.operator = operator;
    }

    /**
     * Brackets appear only when the caller's precedence is strictly higher than this operator's;
     * equal precedence prints bare.
     */
    public void appendOpen(StringBuilder builder, int precedence) {
        if (precedence > this.precedence) {
            builder.append("\\left( ");
        }
    }

    public void appendClose(StringBuilder builder, int precedence) {
        if (precedence > this.precedence) {
            builder.append("\\right) ");
        }
    }

    @Override
    public boolean printFunction(StringBuilder builder, IAST ast, int precedence) {
        appendOpen(builder, precedence);

        // Index 0 is the head, so operands start at 1. Passing this.precedence down lets a nested
        // printer of this kind bracket itself when its own precedence is lower. With operator "+"
        // and operands a, b, c this prints "a+b+c"; a single operand prints no operator.
        for (int i = 1; i < ast.size(); i++) {
            converter.convert(builder, (Object) ast.get(i), this.precedence);
            if (i < ast.size() - 1) {
                if (operator.compareTo("") != 0) {
                    builder.append(operator);
                }
            }
        }
        appendClose(builder, precedence);
        return true;
    }
}
