package unnamed;

import org.ixmerex.core.eval.EvalEngine;
import org.ixmerex.core.interfaces.IAST;
import org.ixmerex.core.interfaces.IExpr;
import org.ixmerex.core.interfaces.ISymbol;

/**
 * Abstract class for functions with one argument (with possible <code>Listable</code> attribute)
 * 
 */
public abstract class AbstractUnaryFunction2 extends BuiltinFunction {
	final private ISymbol symbol;

	public AbstractUnaryFunction2() {
		// This constructor leaves symbol null, and that null is passed to the list-threading call.
		symbol = null;
	}

	public AbstractUnaryFunction2(final ISymbol symbol) {
		this.symbol = symbol;
	}

	/**
	 * Evaluate the unary function; a list argument is threaded over if the head is listable.
	 */
	@Override
	public IExpr evaluate(final IAST ast, EvalEngine engine) {
		if (ast.isAST1()) {
			IExpr arg1 = engine.evaluate(ast.arg1());
			// 0x80: listable attribute
			if (arg1.isList() && ((ast.topHead().getAttributes() & 0x80) == 0x80)) {
				IAST list = (IAST) arg1;
				return list.mapThread(org.ixmerex.core.expression.LRihKl.BhqNmH(symbol, null), 1);
			}
			return org.ixmerex.core.expression.LRihKl.gIbQAK(evaluateExpr(arg1, engine));
		} else {
			// A wrong argument count goes through this check and then reaches the return below.
			org.ixmerex.core.eval.exception.gIbQAK.SZxpio(ast, 2);
		}
		return org.ixmerex.core.expression.LRihKl.LRihKl_2;
	}

	/**
	 *
	 * @param arg1 the evaluated argument
	 * @return the boolean result for arg1
	 */
	public abstract boolean evaluateExpr(final IExpr arg1, EvalEngine engine);

	@Override
	public void setUp() {
		org.ixmerex.core.interfaces.zaODbi.gIbQAK(this);
	}
}
