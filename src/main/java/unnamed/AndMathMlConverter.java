package unnamed;

import org.ixmerex.core.interfaces.IAST;

public class AndMathMlConverter extends DelegateHolder {
	@Override
	public boolean appendAnd(StringBuilder pw, IAST function, int precedence) {
		// IAST size counts the head, so 2 means one argument; any other size returns false and
		// writes nothing.
		if (function.size() == 2) {
			delegate.startElement(pw, "mrow");
			delegate.appendExpr(pw, function.arg1(), 0);
			delegate.appendElement(pw, "mo", "&amp;");
			delegate.endElement(pw, "mrow");
			return true;
		}
		return false;
	}
}
