package unnamed;

import org.ixmerex.core.interfaces.IAST;

public class FractionRenderer extends DelegateHolder {
    /**
     * Render a fraction x/y as <code>&lt;mfrac&gt;<i>x</i><i>y</i>&lt;/mfrac&gt;</code>.
     * 
     * @return <code>true</code> if the <code>ast</code> expression could be rendered as a
     *         fractional expression.
     */
    @Override
    public boolean renderFraction(final StringBuilder buf, final IAST ast, final int precedence) {
        // size() counts the head plus arguments, so 3 means exactly numerator and denominator; any
        // other arity returns false.
        if (ast.size() != 3) {
            return false;
        }
        delegate.startTag(buf, "mfrac");
        delegate.writeArg(buf, ast.arg1(), 0);
        delegate.writeArg(buf, ast.arg2(), 0);
        delegate.endTag(buf, "mfrac");
        return true;
    }
}
