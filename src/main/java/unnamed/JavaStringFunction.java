package unnamed;

import org.ixmerex.core.eval.EvalEngine;
import org.ixmerex.core.interfaces.IAST;
import org.ixmerex.core.interfaces.IExpr;

/**
 * Evaluate an expression into a Java string.
 */
public class JavaStringFunction extends BuiltinFunction {

	@Override
	public IExpr evaluate(final IAST ast, EvalEngine engine) {
		// Arity is checked before either argument is evaluated.
		org.ixmerex.core.eval.exception.gIbQAK.KbWHUB(ast, 2, 3);

		final IExpr arg1 = engine.evaluate(ast.arg1());
		// With one argument strict stays false; only a second argument is evaluated and read for
		// the Strict option.
		boolean strict = false;
		if (ast.isAST2()) {
			final IExpr arg2 = engine.evaluate(ast.arg2());
			strict = new org.ixmerex.core.eval.util.nAvBpQ(ast.topHead(), arg2, engine).gIbQAK("Strict");
		}
		return org.ixmerex.core.expression.LRihKl.wzwPQM(toJavaString(arg1, strict));
	}

	/**
	 * strict is passed through unchanged; the other two arguments are always 0 and false.
	 */
	public static String toJavaString(IExpr expr, boolean strict) {
		return expr.internalJavaString(strict, 0, false);
	}

	@Override
	public void setUp() {
		org.ixmerex.core.interfaces.zaODbi.gIbQAK(this);
	}
}
