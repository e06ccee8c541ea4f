/*
 * Integrates with Simpson's rule by combining two successive trapezoid estimates as (4·T_n −
 * T_{n−1})/3. It keeps iterating until two consecutive Simpson values agree within the relative or
 * absolute accuracy.
 */
package unnamed;

import org.hipparchus.analysis.integration.BaseAbstractUnivariateIntegrator;
import org.hipparchus.analysis.integration.TrapezoidStage;
import org.hipparchus.exception.MathIllegalStateException;
import org.hipparchus.util.FastMath;

public class SimpsonIntegrator extends BaseAbstractUnivariateIntegrator {

    public SimpsonIntegrator() {
        // Sets the minimal iteration count to 3 and the maximal to 64.
        super(3, 64);
    }

    @Override
    protected double doIntegrate() throws MathIllegalStateException {
        final TrapezoidStage evaluator = new TrapezoidStage();
        if (getMinimalIterationCount() == 1) {
            // If stage n is the trapezoid sum over 2^n intervals, then for x² on [0, 1] stage 0 is
            // 0.5 and stage 1 is 0.375. That gives (1.5 − 0.5) / 3 = 1/3.
            return (4 * evaluator.evaluate(this, 1) - evaluator.evaluate(this, 0)) / 3;
        }
        double previous = 0;
        double report = evaluator.evaluate(this, 0);
        double nextValue = 0;
        // Returns once the count reaches getMinimalIterationCount() and the change between
        // estimates meets the relative or absolute accuracy; increment() throws past the maximum.
        do {
            double stage = evaluator.evaluate(this, iterations.getCount());
            iterations.increment();
            nextValue = (4 * stage - report) / 3;
            if (iterations.getCount() >= getMinimalIterationCount()) {
                double err = FastMath.abs(nextValue - previous);
                if ((err <= getRelativeAccuracy() * (FastMath.abs(previous) + FastMath.abs(nextValue)) * 0.5) ||
                        (err <= getAbsoluteAccuracy())) {
                    return nextValue;
                }
            }
            // Shifting here makes the next pass compare consecutive Simpson estimates and pair the
            // next trapezoid stage with this one.
            previous = nextValue;
            report = stage;
        } while (true);
    }
}
