/*
 * Holds the fraction and guide flags for equations, mirrored in PreferenceStore: read once on
 * construction, and written back only when a setter actually changes a value.
 */
package unnamed;

public class EquationSettings extends StateObserver {
    private static final String KEY_USE_FRACTION = " key_equation_use_fraction";
    private static final String KEY_HAS_GUIDE = " key_equation_has_guide";
    private boolean useFraction = true;
    private boolean hasGuide;

    public EquationSettings() {
        loadSettings();
    }

    /**
     * Stored defaults are true for fractions and false for the guide; the key strings keep their
     * leading space, so editing them would read different stored entries.
     */
    private void loadSettings() {
        useFraction = PreferenceStore.getBoolean(KEY_USE_FRACTION,true);
        hasGuide = PreferenceStore.getBoolean(KEY_HAS_GUIDE,false);
    }

    public boolean getUseFraction() {
        return useFraction;
    }

    public void setUseFraction(boolean useFraction) {
        if (this.useFraction == useFraction) {
            return;
        }
        this.useFraction = useFraction;
        PreferenceStore.putBoolean(KEY_USE_FRACTION, useFraction);
    }

    public boolean getHasGuide() {
        return hasGuide;
    }

    public void setHasGuide(boolean hasGuide) {
        if (this.hasGuide == hasGuide) {
            return;
        }
        this.hasGuide = hasGuide;
        PreferenceStore.putBoolean(KEY_HAS_GUIDE, hasGuide);
    }
}
