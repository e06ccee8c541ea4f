// Stand-in for the renamed Symja EvalEngine: wraps org.matheclipse EvalEngine (Symja 3.0.0).
package org.ixmerex.core.eval;

import org.ixmerex.core.interfaces.IExpr;
import org.ixmerex.core.interfaces.gIbQAK;
import org.matheclipse.core.interfaces.AbstractEvalStepListener;

public class EvalEngine {
    final org.matheclipse.core.eval.EvalEngine engine;
    private AbstractEvalStepListener stepListener;

    EvalEngine(org.matheclipse.core.eval.EvalEngine engine) {
        this.engine = engine;
    }

    public void setNumericPrecision(int precision) {
        engine.setNumericPrecision(precision);
    }

    /** Each evaluation step of the following evaluations goes to the listener. */
    public void setStepListener(final gIbQAK listener) {
        stepListener = new AbstractEvalStepListener() {
            @Override
            public void add(org.matheclipse.core.interfaces.IExpr input, org.matheclipse.core.interfaces.IExpr result,
                            int recursionDepth, long iterationCounter, org.matheclipse.core.interfaces.IExpr hint) {
                listener.gIbQAK(new IExpr(input), new IExpr(result), recursionDepth, iterationCounter,
                        hint == null ? null : hint.toString());
            }
        };
    }

    /** Symja resets the engine (and drops its listener) before each top-level input; the listener is set again after. */
    org.matheclipse.core.interfaces.IExpr parse(String input) {
        org.matheclipse.core.eval.EvalEngine.setReset(engine);
        org.matheclipse.core.interfaces.IExpr expr = engine.parse(input);
        if (stepListener != null) {
            engine.setStepListener(stepListener);
        }
        return expr;
    }
}
