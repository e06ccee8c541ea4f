// Stand-in for the renamed Symja IExpr: holds an org.matheclipse expression (Symja 3.0.0) and prints as it does.
package org.ixmerex.core.interfaces;

public class IExpr {
    public final org.matheclipse.core.interfaces.IExpr expr;

    public IExpr(org.matheclipse.core.interfaces.IExpr expr) {
        this.expr = expr;
    }

    @Override
    public String toString() {
        return expr.toString();
    }
}
