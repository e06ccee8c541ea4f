package unnamed;

import org.ixmerex.core.eval.EvalEngine;
import org.ixmerex.core.interfaces.IAST;
import org.ixmerex.core.interfaces.IExpr;
import org.ixmerex.core.interfaces.INum;
import org.ixmerex.core.interfaces.INumber;
import org.ixmerex.core.interfaces.ISymbol;

/**
 * Evaluates Chop(x) or Chop(x, delta); delta defaults to 1.0e-10.
 */
public class Chop extends BuiltinFunction {

    @Override
    public IExpr evaluate(IAST ast, EvalEngine engine) {
        org.ixmerex.core.eval.exception.gIbQAK.KbWHUB(ast, 2, 3);

        IExpr arg1 = ast.arg1();
        double eps = 1.0e-10;
        // Delta is read only when the second argument is an INum. Any other second argument leaves
        // the default.
        if (ast.isAST2()) {
            if (ast.arg2() instanceof INum) {
                eps = ((INum) ast.arg2()).getRealPart();
            }
        }
        // An exception during evaluation falls through to the same fixed return as a result that
        // is neither an AST nor a number.
        try {
            IExpr arg = engine.evaluate(arg1);
            // AST results are threaded over position 1, and a bare number is chopped against eps.
            if (arg.isAST()) {
                return ((IAST) arg).mapThread(org.ixmerex.core.expression.LRihKl.hMAEUE(org.ixmerex.core.expression.LRihKl.cXLzhm_2), 1);
            } else if (arg.isNumber()) {
                return org.ixmerex.core.expression.LRihKl.gIbQAK((INumber) arg, eps);
            }
        } catch (Exception e) {
        }
        return org.ixmerex.core.expression.LRihKl.LRihKl_2;
    }

    @Override
    public void setUp(ISymbol symbol) {
        symbol.setAttributes(224);
    }

    @Override
    public void initialize() {
        org.ixmerex.core.interfaces.zaODbi.gIbQAK(this);
    }
}
