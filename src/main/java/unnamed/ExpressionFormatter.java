package unnamed;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Writes a numeric value for the display: at most 12 significant digits, no trailing zeros, and
 * an exponent ("1.5E20") past 15 digits. A value that is no real number fails.
 */
public class ExpressionFormatter {

    public String format(String value) {
        // "*10^" becomes "E" so BigDecimal can parse it. For example, "1.5*10^20" becomes 1.5E+20.
        BigDecimal number = new BigDecimal(value.replace("*10^", "E")).round(new MathContext(12)).stripTrailingZeros();
        if (number.signum() == 0) {
            return "0";
        }
        // For 1.5E+20, precision 2 minus scale -19 gives 21, which is over 15, so it prints
        // "1.5E20".
        if (Math.abs(number.precision() - number.scale()) > 15) {
            return number.toString().replace("+", "");
        }
        return number.toPlainString();
    }
}
