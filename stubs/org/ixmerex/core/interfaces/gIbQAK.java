// Stand-in for the renamed Symja AbstractEvalStepListener: EvalEngine.setStepListener passes it each step of Symja 3.0.0.
package org.ixmerex.core.interfaces;

public abstract class gIbQAK {
    /** One evaluation step: the input, its result, the recursion depth, the iteration counter and a hint. */
    public abstract void gIbQAK(IExpr input, IExpr result, int recursionDepth, long iterationCounter, String hint);
}
