/*
 * Provides a lazily created single instance of a UnitNameTable subclass for nine speed units. It
 * fills the inherited indices, commonNames, lanNames and splitNames arrays, each name being
 * apply(...) on a string resource id. All three name arrays list the units in the same order, so
 * position i in each belongs to the same unit.
 */
package unnamed;

import calculator.photo.math.scientific.equation.converter.R;

public class SpeedUnitNames extends UnitNameTable {

    /**
     * volatile ensures that a thread seeing a non-null instance also sees the fully constructed
     * object, which the double-checked locking below depends on.
     */
    private static volatile SpeedUnitNames instance = null;

    private SpeedUnitNames() {
    }

    public static SpeedUnitNames getInstance() {
        if (instance == null) {
            synchronized (SpeedUnitNames.class) {
                // Tested again under the lock, because another thread may have created the
                // instance between the first test and acquiring the monitor.
                if (instance == null) {
                    instance = new SpeedUnitNames();
                }
            }
        }
        return instance;
    }

    @Override
    void initIndices() {
        // Indices 0 to 8 match the nine entries of each name array.
        indices = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8};
    }

    @Override
    void initCommonNames() {
        commonNames = new String[]{
                apply(R.string.com_speed_Lightspeed),
                apply(R.string.com_speed_Foot_per_second),
                apply(R.string.com_speed_Inch_per_second),
                apply(R.string.com_speed_Kilometer_per_hour),
                apply(R.string.com_speed_Kilometer_per_second),
                apply(R.string.com_speed_Mach),
                apply(R.string.com_speed_Mile_per_hour),
                apply(R.string.com_speed_Meter_per_second),
                apply(R.string.com_speed_Knot)
        };
    }

    @Override
    void initLanNames() {
        lanNames = new String[]{
                apply(R.string.lan_speed_Lightspeed),
                apply(R.string.lan_speed_Foot_per_second),
                apply(R.string.lan_speed_Inch_per_second),
                apply(R.string.lan_speed_Kilometer_per_hour),
                apply(R.string.lan_speed_Kilometer_per_second),
                apply(R.string.lan_speed_Mach),
                apply(R.string.lan_speed_Mile_per_hour),
                apply(R.string.lan_speed_Meter_per_second),
                apply(R.string.lan_speed_Knot)

        };
    }

    @Override
    void initSplitNames() {
        splitNames = new String[]{
                apply(R.string.spl_speed_Lightspeed),
                apply(R.string.spl_speed_Foot_per_second),
                apply(R.string.spl_speed_Inch_per_second),
                apply(R.string.spl_speed_Kilometer_per_hour),
                apply(R.string.spl_speed_Kilometer_per_second),
                apply(R.string.spl_speed_Mach),
                apply(R.string.spl_speed_Mile_per_hour),
                apply(R.string.spl_speed_Meter_per_second),
                apply(R.string.spl_speed_Knot)
        };
    }
}
