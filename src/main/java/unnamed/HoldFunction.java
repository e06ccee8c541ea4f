package unnamed;

import org.ixmerex.core.eval.EvalEngine;
import org.ixmerex.core.interfaces.IAST;
import org.ixmerex.core.interfaces.IExpr;
import org.ixmerex.core.interfaces.ISymbol;

/** Evaluates its single argument when the feature flag is enabled. */
public class HoldFunction extends BuiltinFunction {

    @Override
    public IExpr evaluate(final IAST ast, EvalEngine engine) {
        // When disabled, evaluate returns a fixed expression and setHoldAttributes leaves the
        // symbol untouched.
        if (!Settings.enabled) {
            return org.ixmerex.core.expression.LRihKl.LRihKl_2;
        }
        org.ixmerex.core.eval.exception.gIbQAK.SZxpio(ast, 2);
        // Only the first argument is evaluated and returned.
        return engine.evaluate(ast.arg1());
    }

    @Override
    public void setHoldAttributes(final ISymbol holdSymbol) {
        if (!Settings.enabled) {
            return;
        }
        holdSymbol.setAttributes(96);
    }

    @Override
    public void register() {
        org.ixmerex.core.interfaces.zaODbi.gIbQAK(this);
    }
}
