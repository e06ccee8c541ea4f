package unnamed;

import org.ixmerex.core.eval.EvalEngine;
import org.ixmerex.core.interfaces.IAST;
import org.ixmerex.core.interfaces.IExpr;
import org.ixmerex.core.interfaces.ISymbol;

public abstract class AbstractEvalFunction implements EvalFunction {
    @Override
    public IExpr evaluate(final IAST ast, final EvalEngine evaluable) {
        return this.evalAst(ast, evaluable);
    }

    @Override
    public void setUpSymbol(final ISymbol symbol) {
    }

    @Override
    public abstract IExpr evalAst(final IAST ast, final EvalEngine evalEngine) ;

    @Override
    public void register() {
        org.ixmerex.core.interfaces.zaODbi.gIbQAK(this);
    }
}
