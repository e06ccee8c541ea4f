/*
 * Lazily created singleton that fills four parallel arrays describing eight temperature units. The
 * index list and the three name lists share one order, so a single position selects the same unit
 * in each.
 */
package unnamed;

import calculator.photo.math.scientific.equation.converter.R;

public class TemperatureUnits extends UnitCategory {

    /**
     * volatile makes a thread that reads a non-null reference see a fully built object under
     * double-checked locking.
     */
    private static volatile TemperatureUnits instance;

    private TemperatureUnits() {

    }

    public static TemperatureUnits getInstance() {
        // The outer check skips locking once built; the inner one stops two threads that both saw
        // null from creating two instances.
        if (null == instance) {
            synchronized (TemperatureUnits.class) {
                if (null == instance) {
                    instance = new TemperatureUnits();
                }
            }
        }
        return instance;
    }

    @Override
    void initIndices() {
        // Position n here lines up with position n in each name array, so index 2 selects the
        // kelvin strings.
        indices = new int[]{
                0,
                1,
                2,
                3,
                4,
                5,
                6,
                7
        };
    }

    @Override
    void initCommonNames() {
        // Celsius is first and Delisle last, the same order as lanNames and splitNames.
        commonNames = new String[]{
                getString(R.string.com_temp_celsius),
                getString(R.string.com_temp_Fahrenheit),
                getString(R.string.com_temp_kelvin),
                getString(R.string.com_temp_rankine),
                getString(R.string.com_temp_Newton),
                getString(R.string.com_temp_R_aumur),
                getString(R.string.com_temp_R_mer),
                getString(R.string.com_temp_Delisle)
        };
    }

    @Override
    void initLanNames() {
        lanNames = new String[]{
                getString(R.string.lan_temp_celsius),
                getString(R.string.lan_temp_Fahrenheit),
                getString(R.string.lan_temp_kelvin),
                getString(R.string.lan_temp_rankine),
                getString(R.string.lan_temp_Newton),
                getString(R.string.lan_temp_R_aumur),
                getString(R.string.lan_temp_R_mer),
                getString(R.string.lan_temp_Delisle)
        };
    }

    @Override
    void initSplitNames() {
        splitNames = new String[]{
                getString(R.string.spl_temp_celsius),
                getString(R.string.spl_temp_Fahrenheit),
                getString(R.string.spl_temp_kelvin),
                getString(R.string.spl_temp_rankine),
                getString(R.string.spl_temp_Newton),
                getString(R.string.spl_temp_R_aumur),
                getString(R.string.spl_temp_R_mer),
                getString(R.string.spl_temp_Delisle)
        };
    }

}
