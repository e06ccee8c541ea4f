package org.hipparchus.analysis.integration;

/**
 * Stand-in giving code outside this package the trapezoid stage of Hipparchus's
 * TrapezoidIntegrator, which Hipparchus keeps package-private (unnamed.SimpsonIntegrator builds
 * on it).
 */
public class TrapezoidStage extends TrapezoidIntegrator {
    /** The n-th trapezoid refinement of the integral set up in the given integrator. */
    public double evaluate(BaseAbstractUnivariateIntegrator integrator, int n) {
        return stage(integrator, n);
    }
}
