/*
 * Supplies localized weight-unit names for 21 units as a process-wide singleton. The ids array
 * numbers the units 0 to 20. Three parallel string arrays, commonNames, lanNames and splNames, are
 * each filled from string resources in the same unit order: tonne, kilogram, gram, milligram,
 * microgram, quintal, pound, ounce, carat, grain, long ton, short ton, UK and US hundredweight,
 * stone, dram, dan, jin, qian, liang and Taiwan jin. Id i and index i in every array therefore
 * refer to the same unit. Adding or reordering a unit means changing all four arrays in the same
 * position.
 */
package unnamed;

import calculator.photo.math.scientific.equation.converter.R;

public class WeightUnitNames extends UnitNamesBase {
    /**
     * volatile, so a thread that sees a non-null instance in the unlocked check also sees it fully
     * constructed.
     */
    private static volatile WeightUnitNames instance = null;

    private WeightUnitNames() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists. The inner
     * check stops two threads that both passed the outer check from each constructing an instance.
     */
    public static WeightUnitNames getInstance() {
        if (instance == null) {
            synchronized (WeightUnitNames.class) {
                if (instance == null) {
                    instance = new WeightUnitNames();
                }
            }
        }
        return instance;
    }

    @Override
    void initIds() {
        // Ids run from 0 to 20, one for each entry in the name arrays, and double as their
        // indices.
        this.ids = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
    }

    @Override
    public void initCommonNames() {
        // Order must match ids and the lanNames and splNames arrays entry for entry.
        this.commonNames = new String[]{getString(R.string.com_weight_tonne), getString(R.string.com_weight_kilogram), getString(R.string.com_weight_gram), getString(R.string.com_weight_milligram), getString(R.string.com_weight_microgram), getString(R.string.com_weight_quintal), getString(R.string.com_weight_pound), getString(R.string.com_weight_ounce), getString(R.string.com_weight_carat), getString(R.string.com_weight_grain), getString(R.string.com_weight_long_ton), getString(R.string.com_weight_short_ton), getString(R.string.com_weight_UK_hundredweight), getString(R.string.com_weight_US_hundredweight), getString(R.string.com_weight_stone), getString(R.string.com_weight_dram), getString(R.string.com_weight_dan), getString(R.string.com_weight_jin), getString(R.string.com_weight_qian), getString(R.string.com_weight_liang), getString(R.string.com_weight_jin_Taiwan)};
    }

    @Override
    public void initLanNames() {
        // Same 21 units in the same order as commonNames.
        this.lanNames = new String[]{getString(R.string.lan_weight_tonne), getString(R.string.lan_weight_kilogram), getString(R.string.lan_weight_gram), getString(R.string.lan_weight_milligram), getString(R.string.lan_weight_microgram), getString(R.string.lan_weight_quintal), getString(R.string.lan_weight_pound), getString(R.string.lan_weight_ounce), getString(R.string.lan_weight_carat), getString(R.string.lan_weight_grain), getString(R.string.lan_weight_long_ton), getString(R.string.lan_weight_short_ton), getString(R.string.lan_weight_UK_hundredweight), getString(R.string.lan_weight_US_hundredweight), getString(R.string.lan_weight_stone), getString(R.string.lan_weight_dram), getString(R.string.lan_weight_dan), getString(R.string.lan_weight_jin), getString(R.string.lan_weight_qian), getString(R.string.lan_weight_liang), getString(R.string.lan_weight_jin_Taiwan)};
    }

    @Override
    public void initSplNames() {
        // Same 21 units in the same order as commonNames and lanNames.
        this.splNames = new String[]{getString(R.string.spl_weight_tonne), getString(R.string.spl_weight_kilogram), getString(R.string.spl_weight_gram), getString(R.string.spl_weight_milligram), getString(R.string.spl_weight_microgram), getString(R.string.spl_weight_quintal), getString(R.string.spl_weight_pound), getString(R.string.spl_weight_ounce), getString(R.string.spl_weight_carat), getString(R.string.spl_weight_grain), getString(R.string.spl_weight_long_ton), getString(R.string.spl_weight_short_ton), getString(R.string.spl_weight_UK_hundredweight), getString(R.string.spl_weight_US_hundredweight), getString(R.string.spl_weight_stone), getString(R.string.spl_weight_dram), getString(R.string.spl_weight_dan), getString(R.string.spl_weight_jin), getString(R.string.spl_weight_qian), getString(R.string.spl_weight_liang), getString(R.string.spl_weight_jin_Taiwan)};
    }
}
