package unnamed;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Decimal arithmetic on number strings, so that unit factors such as "0.45359237" stay exact.
 * Products are exact; quotients keep 34 significant digits.
 */
public class DecimalMath {

    public static String multiply(String a, String b) {
        // toPlainString never uses E notation; 0.001 times 0.001 prints "0.000001".
        return new BigDecimal(a).multiply(new BigDecimal(b)).toPlainString();
    }

    public static String divide(String a, String b) {
        // DECIMAL128 keeps 1/3 from throwing; a zero divisor still throws.
        return new BigDecimal(a).divide(new BigDecimal(b), MathContext.DECIMAL128).toPlainString();
    }
}
