package unnamed;

/**
 * Continued fraction terms depending on a shift parameter.
 */
final class ShiftedSeriesFunction extends org.hipparchus.util.ContinuedFraction {
    /** Shifting parameter. */
    final double s;

    /**
     * Simple constructor.
     *
     * @param s shifting parameter
     */
    ShiftedSeriesFunction(final double s) {
        this.s = s;
    }

    /** {@inheritDoc} */
    @Override
    protected double getA(final int index, final double t) {
        // 2·index + 1 − s + t. Example: index 2, s 0.5, t 1 gives 5.5.
        return (index * 2) + 1 - s + t;
    }

    /** {@inheritDoc} */
    @Override
    protected double getB(final int index, final double t) {
        // index·(s − index). Index 0 always gives 0.
        return index * (s - index);
    }
}
