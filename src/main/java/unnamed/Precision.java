/*
 * Floating-point comparison helpers built on machine epsilons that are measured once in a static
 * initializer. relativeError scales the difference by the mean magnitude, and approximatelyEqual
 * compares it with twice DOUBLE_EPSILON. converged and checkConvergence test iterative results,
 * and checkConvergence throws once the iteration cap is reached without convergence.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.MathContext;

public final class Precision extends MathBase {
    /**
     * Index i holds 10^i, for i from 0 to 20.
     */
    private static final double[] POWERS_OF_TEN = {1.0, 10.0, 100.0, 1000.0, 10000.0, 100000.0, 1000000.0, 1.0E7, 1.0E8, 1.0E9, 1.0E10, 1.0E11, 1.0E12, 1.0E13, 1.0E14, 1.0E15, 1.0E16, 1.0E17, 1.0E18, 1.0E19, 1.0E20};
    private static final double[] NEGATIVE_POWERS_OF_TEN = {1.0D, 0.1D, 0.01D, 0.001D, 1.0E-4D, 1.0E-5D, 1.0E-6D, 1.0E-7D, 1.0E-8D, 1.0E-9D, 1.0E-10D, 1.0E-11D, 1.0E-12D, 1.0E-13D, 1.0E-14D, 1.0E-15D, 1.0E-16D, 1.0E-17D, 1.0E-18D, 1.0E-19D, 1.0E-20D};
    public static final float FLOAT_EPSILON;
    public static final double DOUBLE_EPSILON;
    public static final BigDecimal BIG_EPSILON;

    /**
     * Two infinities give 0 if they have the same sign and +infinity if they differ. Otherwise the
     * result is diff/mean; for example, 1 and 3 give 2/2 = 1. When the mean is zero, the raw
     * difference is returned, so 1 and -1 give 2. One infinite and one finite input give
     * infinity/infinity = NaN.
     */
    public static double relativeError(double x, double y) {
        double ret = 0.0D;
        if (Double.isInfinite(x) && Double.isInfinite(y)) {
            if (Double.compare(x, y) != 0) {
                ret = Double.POSITIVE_INFINITY;
            }
        } else {
            double mean = Math.abs(x + y) / 2.0D;
            double diff = Math.abs(x - y);
            ret = mean > 0.0D ? diff / mean : diff;
        }

        return ret;
    }

    public static boolean approximatelyEqual(double d1, double d2) {
        // A NaN error compares false here, so the two values are not treated as equal.
        return relativeError(d1, d2) < DOUBLE_EPSILON * 2.0D;
    }

    public static boolean isInteger(double value) {
        // Only an exact zero is below Double.MIN_VALUE, so the value must equal its rint exactly;
        // NaN and infinities give NaN and return false.
        return Math.abs(value - Math.rint(value)) < Double.MIN_VALUE;
    }

    /**
     * The difference is absolute when the mean magnitude is at most 1 and relative above that; for
     * example, 100 and 101 give 1/100.5 ≈ 0.00995.
     */
    public static boolean converged(double previous, double current, double eps) {
        double mean = Math.abs(previous + current) / 2.0D;
        double ret = Math.abs(previous - current);
        if (mean > 1.0D) {
            ret /= mean;
        }

        return ret <= eps;
    }

    /**
     * Convergence is tested before the cap, so a converging last iteration still returns true
     * instead of throwing.
     */
    public static boolean checkConvergence(double previous, double current, double tolerance, int iter, int maxIter) {
        if (converged(previous, current, tolerance)) {
            return true;
        } else if (iter >= maxIter) {
            String msg = String.format("No convergence after %d iterations! Limiting value: %f", iter, previous);
            throw new ArithmeticException(msg);
        } else {
            return false;
        }
    }

    static {
        // halve until adding to 1 no longer changes the value
        float next = 2e-06F;
        for (float current = 1.000002F; current > 1.0F; current = next + 1.0F) {
            next /= 2.0F;
        }

        FLOAT_EPSILON = 8.0F * next;
        // The double search starts from the float result times 2e-6 (computed as a float product)
        // and halves until 1.0 + step equals 1.0.
        double nextDouble = next * 2e-06F;
        for (double current = nextDouble + 1.0D; current > 1.0D; current = nextDouble + 1.0D) {
            nextDouble /= 2.0D;
        }

        // Like FLOAT_EPSILON, this is scaled by eight.
        DOUBLE_EPSILON = nextDouble * 8.0D;
        MathContext context = MathContext.DECIMAL128;
        BigDecimal two = new BigDecimal(2);
        BigDecimal aveEps = new BigDecimal(DOUBLE_EPSILON);

        // The same search in 34-digit DECIMAL128 arithmetic, starting from DOUBLE_EPSILON; its
        // result is scaled by ten rather than eight.
        for (BigDecimal iteratedSum = BigDecimal.ONE.add(aveEps, context); iteratedSum.compareTo(BigDecimal.ONE) > 0; iteratedSum = BigDecimal.ONE.add(aveEps, context)) {
            aveEps = aveEps.divide(two, context);
        }

        BIG_EPSILON = aveEps.multiply(BigDecimal.TEN, context);
        MathBase.getLogger().info(String.format("feps:%8.2E  deps:%8.3G", FLOAT_EPSILON, DOUBLE_EPSILON));
    }

}
