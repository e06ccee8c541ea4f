// Stand-in for the renamed Symja TeXUtilities: hands on to org.matheclipse TeXUtilities (Symja 3.0.0).
package org.ixmerex.core.eval;

import java.io.IOException;
import java.io.Writer;

import org.matheclipse.core.eval.EvalEngine;
import org.matheclipse.core.interfaces.IAST;
import org.matheclipse.core.interfaces.IExpr;

public class TeXUtilities {
    private final org.matheclipse.core.eval.TeXUtilities texUtilities;

    public TeXUtilities(EvalEngine engine, boolean relaxedSyntax) {
        texUtilities = new org.matheclipse.core.eval.TeXUtilities(engine, relaxedSyntax);
    }

    /**
     * Writes the expression as LaTeX; false when it could not be converted. An equation is written
     * with LaTeX's "=" (x=3), where Symja 3.0.0 writes its input form "==".
     */
    public boolean toTeX(IExpr expr, Writer writer) {
        if (!expr.isEqual()) {
            return texUtilities.toTeX(expr, writer);
        }
        IAST equation = (IAST) expr;
        boolean converted = true;
        try {
            for (int i = 1; i < equation.size(); i++) {
                if (i > 1) {
                    writer.write('=');
                }
                converted &= texUtilities.toTeX(equation.get(i), writer);
            }
        } catch (IOException e) {
            return false;
        }
        return converted;
    }
}
