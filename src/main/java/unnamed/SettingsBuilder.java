/*
 * Produces a FlagKey with precision 2 and both the step display and the step counter on.
 */
package unnamed;

public final class SettingsBuilder {
    private int precision = 2;
    private boolean showSteps = true;
    private boolean stepCounter = true;

    public final FlagKey build() {
        return new FlagKey(precision, showSteps, stepCounter);
    }
}
