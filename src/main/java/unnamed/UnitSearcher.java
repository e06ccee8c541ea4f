/*
 * Picks up to two units of the same type that sit next to the input unit, leaving out the current
 * output unit. Storing default units goes to UnitDefaults and conversion goes to the given
 * Converter. The search walks forward from just after the input unit; if it finds fewer than two,
 * it walks backward and inserts at the front, so the result keeps list order. The input unit's id
 * is used directly as its index in the unit list.
 */
package unnamed;

import android.content.Context;

import com.snail.utilsdk.LogUtil;
import com.st.calculator.convert.bean.UnitBean;
import com.st.calculator.convert.bean.UnitTypeBean;

import java.util.ArrayList;
import java.util.List;

public class UnitSearcher implements UnitConvertHandler {

    List<UnitBean> allUnits;
    List<UnitBean> neighborUnits;

    @Override
    public void setUnit(Context context, UnitTypeBean type, UnitBean unit, boolean isFirst) {
        UnitDefaults.saveDefaultUnit(context, type, unit, isFirst);
    }

    @Override
    public UnitBean defaultUnit(Context context, UnitTypeBean type, boolean isFirst) {
        return UnitDefaults.getDefaultUnit(context, type, isFirst);
    }

    @Override
    public List<UnitBean> relatedUnits(UnitTypeBean type, UnitBean other, UnitBean active) {
        return searchClosedUnits(type, other, active);
    }

    @Override
    public String convert(UnitBean inputUnit, UnitBean outputUnit, String input, Converter converter, boolean format) {
        return converter.convert(inputUnit, outputUnit, input, format);
    }

    private List<UnitBean> searchClosedUnits(UnitTypeBean unitType, UnitBean inputUnit, UnitBean outputUnit) {
        LogUtil.i("UnitConvert", "start search closed units------");
        // The same list is returned on every call, so a caller still holding an earlier result
        // sees it emptied and refilled here.
        if (neighborUnits == null) {
            neighborUnits = new ArrayList<UnitBean>();
        } else {
            neighborUnits.clear();
        }
        int unitId = inputUnit.getUnitId();
        allUnits = UnitTypeRegistry.unitTypes.get(unitType.getTypeId()).getUnits();
        int i = unitId + 1;
        while (true) {
            UnitBean unit;
            if (i < allUnits.size()) {
                unit = allUnits.get(i);
                if (unit.getUnitId() != outputUnit.getUnitId()) {
                    LogUtil.d("UnitConvert", "find a next unit:" + unit.toString());
                    neighborUnits.add(unit);
                }
                // This check also runs after a skip, so the output unit never counts toward the
                // two.
                if (neighborUnits.size() >= 2) break;
            } else {
                break;
            }
            ++i;
        }
        // Example: units 0 to 5, input 5, output 4. The forward walk finds nothing; the backward
        // walk skips 4, adds 3, then adds 2 at the front, giving [2, 3].
        if (neighborUnits.size() < 2) {
            unitId = unitId - 1;
            while (true) {
                // The backward walk goes down to index 0, the first unit included.
                if (unitId < 0) {
                    break;
                }
                UnitBean unit = allUnits.get(unitId);
                if (unit.getUnitId() != outputUnit.getUnitId()) {
                    LogUtil.d("UnitConvert", "find a last unit:" + unit.toString());
                    neighborUnits.add(0, unit);
                }
                if (neighborUnits.size() >= 2) {
                    break;
                }
                unitId--;
            }
        }
        LogUtil.i("UnitConvert", "stop search closed units------");
        return neighborUnits;
    }
}
