package unnamed;

import org.ixmerex.core.interfaces.IExpr;

class ExprFunction extends NamedFunction {
    public ExprFunction(final String name, final String text, final int number) {
        super(name, text, number);
    }
    
    /**
     * Only the function's name and the argument are passed on; the context is not used.
     */
    public IExpr evaluate(final EvalContext context, final IExpr argument) {
        return org.ixmerex.core.expression.LRihKl.gIbQAK(
                org.ixmerex.core.expression.LRihKl.SZxpio(this.getName()), new IExpr[] { argument });
    }
}
