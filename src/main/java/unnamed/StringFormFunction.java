package unnamed;

import java.io.StringWriter;

import org.ixmerex.core.eval.EvalEngine;
import org.ixmerex.core.interfaces.IAST;
import org.ixmerex.core.interfaces.IExpr;
import org.ixmerex.core.interfaces.ISymbol;

public class StringFormFunction extends BuiltinFunction {
	@Override
	public IExpr evaluate(IAST ast, EvalEngine engine) {
		// Runs on the raw ast before its argument is evaluated.
		org.ixmerex.core.eval.exception.gIbQAK.SZxpio(ast, 2);

		org.ixmerex.core.eval.KnVnXt printer = new org.ixmerex.core.eval.KnVnXt(engine, engine.isRelaxedSyntax());
		// The argument is evaluated first, so the printed text shows its value rather than the
		// input as written.
		IExpr arg1 = engine.evaluate(ast.arg1());

		// Output is collected in memory and returned as a single string.
		StringWriter writer = new StringWriter();
		printer.gIbQAK(arg1, writer);

		return org.ixmerex.core.expression.LRihKl.wzwPQM(writer.toString());
	}

	@Override
	public void applyAttributes(ISymbol symbol) {
		symbol.setAttributes(96);
	}

	@Override
	public void register() {
		org.ixmerex.core.interfaces.zaODbi.gIbQAK(this);
	}
}
