package unnamed;

import org.ixmerex.core.eval.EvalEngine;
import org.ixmerex.core.eval.exception.gIbQAK;
import org.ixmerex.core.expression.LRihKl;
import org.ixmerex.core.interfaces.IAST;
import org.ixmerex.core.interfaces.IExpr;
import org.ixmerex.core.interfaces.zaODbi;

public class DeleteAtFunction extends BuiltinFunction {
    @Override
    public IExpr evaluate(IAST ast, EvalEngine engine) {
        gIbQAK.SZxpio(ast, 3);
        IExpr arg1 = engine.evaluate(ast.arg1());
        IExpr arg2 = engine.evaluate(ast.arg2());
        // A first argument that is not an AST, or a second that is not an integer, returns
        // LRihKl_2.
        if (!arg1.isAST() || !arg2.isInteger()) {
            return LRihKl.LRihKl_2;
        }
        IAST astObj1 = (IAST) arg1;
        try {
            // Example: at = -1 with size() 4 becomes index 3. A position outside the range throws
            // and also returns LRihKl_2.
            int at = gIbQAK.gIbQAK(ast, 2, Integer.MIN_VALUE);
            // negative positions count from the end
            return astObj1.removeAtClone(at < 0 ? at + astObj1.size() : at);
        } catch (IndexOutOfBoundsException e) {
            return LRihKl.LRihKl_2;
        }
    }

    @Override
    public void setUp() {
        zaODbi.gIbQAK(this);
    }
}
