/*
 * Supplies one lazily created instance holding three parallel arrays of six voltage unit labels
 * loaded from string resources, plus their integer indexes.
 */
package unnamed;

import calculator.photo.math.scientific.equation.converter.R;

/**
 * 电压单位转换
 */
public class VoltageUnits extends BaseUnits {
    /**
     * volatile makes the double-checked lock in getInstance publish a fully constructed object,
     * and the second null check inside the lock stops two threads from both creating one.
     */
    private static volatile VoltageUnits instance;

    private VoltageUnits() {
    }

    public static VoltageUnits getInstance() {
        if (instance == null) {
            synchronized (VoltageUnits.class) {
                if (instance == null) {
                    instance = new VoltageUnits();
                }
            }
        }
        return instance;
    }

    @Override
    void initCommonUnits() {
        // The three arrays list the same units in the same order, so position i names one unit in
        // each array, and reordering one must be matched in the others.
        commonUnits = new String[]{getString(R.string.com_ele_vol_volt),
                getString(R.string.com_ele_vol_watt_ampere),
                getString(R.string.com_ele_vol_abVolt),
                getString(R.string.com_ele_vol_EMU_of_electric_potential),
                getString(R.string.com_ele_vol_statVolt),
                getString(R.string.com_ele_vol_ESU_of_electric_potential)};
    }

    @Override
    void initLanUnits() {
        lanUnits = new String[]{getString(R.string.lan_ele_vol_volt),
                getString(R.string.lan_ele_vol_watt_ampere),
                getString(R.string.lan_ele_vol_abVolt),
                getString(R.string.lan_ele_vol_EMU_of_electric_potential),
                getString(R.string.lan_ele_vol_statVolt),
                getString(R.string.lan_ele_vol_ESU_of_electric_potential)};
    }

    @Override
    void initSplUnits() {
        splUnits = new String[]{getString(R.string.spl_ele_vol_volt),
                getString(R.string.spl_ele_vol_watt_ampere),
                getString(R.string.spl_ele_vol_abVolt),
                getString(R.string.spl_ele_vol_EMU_of_electric_potential),
                getString(R.string.spl_ele_vol_statVolt),
                getString(R.string.spl_ele_vol_ESU_of_electric_potential)};
    }

    @Override
    void initIntIndexes() {
        // Holds positions 0 to 5, one for each unit in the arrays.
        intIndexes = new int[]{0, 1, 2, 3, 4, 5};
    }
}
