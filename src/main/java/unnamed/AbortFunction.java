package unnamed;

import org.ixmerex.core.eval.EvalEngine;
import org.ixmerex.core.eval.exception.AbortException;
import org.ixmerex.core.interfaces.IAST;
import org.ixmerex.core.interfaces.IExpr;

public class AbortFunction extends AbstractAbortableFunction {

    /**
     * Always aborts the evaluation.
     */
    @Override
    public IExpr evaluate(final IAST ast, EvalEngine engine) {
        // The arguments and engine are never inspected before throwing.
        throw new AbortException();
    }

    @Override
    public void register() {
        org.ixmerex.core.interfaces.zaODbi.gIbQAK(this);
    }
}
