/*
 * Supplies thirteen volume units as one lazily created shared instance. Each init method fills one
 * array: three name arrays read from Android string resources and one array of numeric values. The
 * four arrays are parallel, so index i in each refers to the same unit, from centiliter at 0 to
 * milliliter at 12.
 */
package unnamed;

import calculator.photo.math.scientific.equation.converter.R;

public class VolumeUnits extends UnitData {
    /**
     * Written only inside the synchronized block; volatile makes the finished object visible to
     * threads that take the unlocked fast path.
     */
    private static volatile VolumeUnits instance;

    private VolumeUnits() {}

    /**
     * Double-checked locking: the second null test stops two threads that both saw null from each
     * building an instance.
     */
    public static VolumeUnits getInstance(){
        if(instance == null){
            synchronized (VolumeUnits.class){
                if(instance == null){
                    instance = new VolumeUnits();
                }
            }
        }
        return instance;
    }

    @Override
    void initComNames(){
        // The order here fixes each unit's index, and it is not alphabetical: acre-foot sits at 1,
        // after centiliter.
        comNames = new String[]{
                getString(R.string.com_cubic_Centiliter),
                getString(R.string.com_cubic_Acre_foot),
                getString(R.string.com_cubic_Cubic_centimeter),
                getString(R.string.com_cubic_Cubic_decimeter),
                getString(R.string.com_cubic_Cubic_foot),
                getString(R.string.com_cubic_Cubic_inch),
                getString(R.string.com_cubic_Cubic_meter),
                getString(R.string.com_cubic_Cubic_millimeter),
                getString(R.string.com_cubic_Cubic_yard),
                getString(R.string.com_cubic_Deciliter),
                getString(R.string.com_cubic_Hectoliter),
                getString(R.string.com_cubic_Liter),
                getString(R.string.com_cubic_Milliliter),
        };
    }

    @Override
    void initLanNames(){
        // Must list the same units in the same order as comNames.
        lanNames = new String[]{
                getString(R.string.lan_cubic_Centiliter),
                getString(R.string.lan_cubic_Acre_foot),
                getString(R.string.lan_cubic_Cubic_centimeter),
                getString(R.string.lan_cubic_Cubic_decimeter),
                getString(R.string.lan_cubic_Cubic_foot),
                getString(R.string.lan_cubic_Cubic_inch),
                getString(R.string.lan_cubic_Cubic_meter),
                getString(R.string.lan_cubic_Cubic_millimeter),
                getString(R.string.lan_cubic_Cubic_yard),
                getString(R.string.lan_cubic_Deciliter),
                getString(R.string.lan_cubic_Hectoliter),
                getString(R.string.lan_cubic_Liter),
                getString(R.string.lan_cubic_Milliliter),
                };
    }

    @Override
    void initSplNames(){
        // Same order again; a unit added to one array needs an entry at the same position in all
        // four.
        splNames = new String[]{
                getString(R.string.spl_cubic_Centiliter),
                getString(R.string.spl_cubic_Acre_foot),
                getString(R.string.spl_cubic_Cubic_centimeter),
                getString(R.string.spl_cubic_Cubic_decimeter),
                getString(R.string.spl_cubic_Cubic_foot),
                getString(R.string.spl_cubic_Cubic_inch),
                getString(R.string.spl_cubic_Cubic_meter),
                getString(R.string.spl_cubic_Cubic_millimeter),
                getString(R.string.spl_cubic_Cubic_yard),
                getString(R.string.spl_cubic_Deciliter),
                getString(R.string.spl_cubic_Hectoliter),
                getString(R.string.spl_cubic_Liter),
                getString(R.string.spl_cubic_Milliliter),
                };
    }

    @Override
    void initValues(){
        // The values are just the indices 0 to 12, so each one matches the unit at that position
        // in the name arrays.
        values = new int[]{
                0,
                1,
                2,
                3,
                4,
                5,
                6,
                7,
                8,
                9,
                10,
                11,
                12,
        };

    }
}
