/*
 * Supplies three sound units as one lazily created shared instance. Each init method fills one
 * array, and the arrays are parallel. Position i in every names array and in values refers to the
 * same unit, with names read from Android string resources.
 */
package unnamed;

import calculator.photo.math.scientific.equation.converter.R;

public class SoundUnits extends UnitData {
    /**
     * volatile lets the double-checked lookup in getInstance see a fully built object without
     * locking once it is set.
     */
    private static volatile SoundUnits instance;

    private SoundUnits() {}

    public static SoundUnits getInstance(){
        if(instance == null){
            synchronized (SoundUnits.class){
                if(instance == null){
                    instance = new SoundUnits();
                }
            }
        }
        return instance;
    }

    @Override
    void initComNames(){
        comNames = new String[]{
                getString(R.string.com_sound_bel),
                getString(R.string.com_sound_decibel),
                getString(R.string.com_sound_neper),
        };
    }

    @Override
    void initLanNames(){
        lanNames = new String[]{
                getString(R.string.lan_sound_bel),
                getString(R.string.lan_sound_decibel),
                getString(R.string.lan_sound_neper),
        };
    }

    @Override
    void initSplNames(){
        splNames = new String[]{
                getString(R.string.spl_sound_bel),
                getString(R.string.spl_sound_decibel),
                getString(R.string.spl_sound_neper),
        };
    }

    @Override
    void initValues(){
        // Each value is the unit's position in the name arrays.
        values = new int[]{
                0,
                1,
                2,
        };

    }
}
