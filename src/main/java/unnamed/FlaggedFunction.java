package unnamed;

import static org.ixmerex.core.expression.LRihKl.LRihKl_2;

import org.ixmerex.core.eval.EvalEngine;
import org.ixmerex.core.interfaces.IAST;
import org.ixmerex.core.interfaces.IExpr;
import org.ixmerex.core.interfaces.ISymbol;

/**
 * Function whose symbol attributes are only set when {@link Settings#enabled} is on.
 */
public class FlaggedFunction extends BuiltinFunction {
    @Override
    public IExpr evaluate(final IAST ast, EvalEngine engine) {

        if (!Settings.enabled) return LRihKl_2;

        return LRihKl_2;
    }
    @Override
    public void setUp(final ISymbol symbol) {
        // With the flag off, the symbol keeps its existing attributes. The flag is read only when
        // setUp runs.
        if (!Settings.enabled) return;

        symbol.setAttributes(96);
    }
    @Override
    public void register() {
        org.ixmerex.core.interfaces.zaODbi.gIbQAK(this);
    }
}
