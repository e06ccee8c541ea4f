package unnamed;

import org.ixmerex.core.interfaces.IAST;
import org.ixmerex.core.interfaces.IExpr;
import org.ixmerex.core.interfaces.ISymbol;

/**
 * Writes objects, ASTs, expressions and symbols into a StringBuilder the caller supplies.
 * Subclasses define the notation.
 */
public abstract class ExprFormatter {
    public abstract void appendObject(final StringBuilder stringBuilder2, final Object object, final int last) ;

    public abstract void appendAST(final StringBuilder stringBuilder2, final IAST ast, final String string) ;

    public abstract void appendExpr(final StringBuilder stringBuilder2, final IExpr expr, final int last) ;

    public abstract void appendSymbol(final StringBuilder stringBuilder2, final ISymbol symbol) ;
}
