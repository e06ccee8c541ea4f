package unnamed;

import org.ixmerex.core.eval.EvalEngine;
import org.ixmerex.core.interfaces.IAST;
import org.ixmerex.core.interfaces.IExpr;
import org.ixmerex.core.interfaces.ISymbol;

/**
 * 在静默模式下求值第一个参数
 */
public class QuietEvalFunction extends BuiltinFunction {
    @Override
    public void register() {
        org.ixmerex.core.interfaces.zaODbi.gIbQAK(this);
    }

    @Override
    public void setUpSymbol(ISymbol symbol) {
        symbol.setAttributes(96);
    }

    @Override
    public IExpr evalAst(final IAST ast, final EvalEngine evaluable) {
        org.ixmerex.core.eval.exception.gIbQAK.SZxpio(ast, 2);
        // The previous mode is saved, so nested quiet calls restore the outer state.
        final boolean quiet = evaluable.isQuietMode();
        try {
            // suppress messages while evaluating
            evaluable.setQuietMode(true);
            final IExpr result = evaluable.evaluate(ast.arg1());
            return result;
        } finally {
            evaluable.setQuietMode(quiet);
        }
    }
}
