package unnamed;

import com.st.calculator.solver.ExpressionNormalizer;
import com.st.calculator.solver.SolverEngine;
import com.st.calculator.solver.SolverErrorHandler;
import com.st.calculator.solver.TrigMode;

import org.javia.arity.SyntaxException;

/**
 * The result of one CalcInput (its options): the text shown, or status 4 for an error.
 */
public class CalcResult {
    /**
     * status starts at 0; only 4 makes isError true.
     */
    public static final int STATUS_ERROR = 4;
    /** Degree forms of the trig functions, for the engine: the input's DEG mode writes sind( etc. */
    private static final String DEGREE_FUNCTIONS = "sind(x_):=Sin(x*Degree);cosd(x_):=Cos(x*Degree);tand(x_):=Tan(x*Degree);"
            + "asind(x_):=ArcSin(x)/Degree;acosd(x_):=ArcCos(x)/Degree;atand(x_):=ArcTan(x)/Degree;";

    public final CalcInput options;
    public final Parsed parsed;
    private int status;
    private String stringResult;

    public CalcResult(CalcInput options) {
        this.options = options;
        // Parsed copies the text and the trig mode now, so later changes to options do not reach
        // it.
        this.parsed = new Parsed(options);
    }

    public CalcResult withStatus(int status) {
        this.status = status;
        return this;
    }

    public CalcResult withMessage(String message) {
        this.stringResult = message;
        return this;
    }

    public boolean isError() {
        return status == STATUS_ERROR;
    }

    public String getStringResult() {
        return stringResult;
    }

    // The names the floating calculator calls these by.
    public String getOutput() {
        return getStringResult();
    }

    /**
     * Always overwrites the message and returns this, the same as withMessage.
     */
    public CalcResult orDefault(String message) {
        return withMessage(message);
    }

    /** The input in the engine's syntax, evaluated numerically on demand. */
    public static class Parsed {
        final String expression;
        final TrigMode trigMode;

        Parsed(CalcInput input) {
            trigMode = input.trigMode;
            // The "e" replacement runs first, so the e in the inserted "CubeRoot(" stays
            // lowercase. "50%" becomes "50/100" and "√2.5" becomes "Sqrt(2.5)".
            String s = SolverErrorHandler.INSTANCE.formatExpression(input.input, trigMode).replace("e", "E").replace("%", "/100")
                    .replace("lg(", "Log10(").replace("log(", "Log10(").replace("ln(", "Log(").replace("cbrt(", "CubeRoot(")
                    .replaceAll("√([\\d.]+)", "Sqrt($1)");
            expression = ExpressionNormalizer.normalizeSymbols(s);
        }

        /** The numeric value: a real number with the double's full precision (the engine prints six digits), else as the engine writes it. */
        public String toExpression() throws SyntaxException {
            try {
                // In DEG mode the sind( and related definitions go in front of the same string, so
                // they exist when N( is evaluated.
                String prefix = trigMode == TrigMode.DEG ? DEGREE_FUNCTIONS : "";
                // N( forces a numeric value, so Sqrt(2) comes back as a decimal instead of staying
                // symbolic.
                org.matheclipse.core.interfaces.IExpr value = SolverEngine.getInstance().evaluate(prefix + "N(" + expression + ")");
                // Double.toString writes 0.1 as "0.1" but large values as "1.0E10".
                return value.isReal() ? Double.toString(value.evalDouble()) : value.toString();
            } catch (RuntimeException e) {
                throw new SyntaxException(e.getMessage());
            }
        }
    }
}
