// Stand-in for the renamed Symja ExprEvaluator: hands on to org.matheclipse ExprEvaluator (Symja 3.0.0).
package org.ixmerex.core.eval;

import org.ixmerex.core.interfaces.IExpr;
import org.matheclipse.core.eval.ExprEvaluator;

public class zaODbi {
    private final ExprEvaluator evaluator = new ExprEvaluator();
    private final EvalEngine engine = new EvalEngine(evaluator.getEvalEngine());

    /** The evaluator's engine. */
    public EvalEngine gIbQAK() {
        return engine;
    }

    /** Parses and evaluates the input; Symja's parse and math errors come out as this package's. */
    public IExpr gIbQAK(String input) {
        try {
            return new IExpr(evaluator.eval(engine.parse(input)));
        } catch (org.matheclipse.parser.client.SyntaxError e) {
            throw new org.ixmerex.parser.client.SyntaxError(e.getMessage());
        } catch (org.matheclipse.parser.client.math.MathException e) {
            throw new org.ixmerex.parser.client.math.MathException(e.getMessage());
        }
    }

    /** The value of a variable, or null when it has none. */
    public IExpr SZxpio(String variable) {
        org.matheclipse.core.interfaces.IExpr value = evaluator.getVariable(variable);
        return value == null ? null : new IExpr(value);
    }
}
