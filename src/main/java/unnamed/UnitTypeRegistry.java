package unnamed;

import android.content.Context;

import calculator.photo.math.scientific.equation.converter.R;

import com.st.calculator.convert.bean.UnitBean;
import com.st.calculator.convert.bean.UnitTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The converter's unit types, indexed by type id (the order of Analytics.UnitNames). A type is
 * offered when the app holds both its unit-name table and its converter; the others are null, and
 * the list ends at the last offered type.
 */
public class UnitTypeRegistry {

    /**
     * Null until init runs. allUnits and every index lookup need init to have run.
     */
    public static List<UnitType> unitTypes;

    public static synchronized void init(Context context) {
        // Built once per process. Later calls keep the first list, names included, whatever
        // context they pass.
        if (unitTypes != null) {
            return;
        }
        String[] names = context.getResources().getStringArray(R.array.unit_type_names);
        List<UnitType> types = new ArrayList<>();
        for (int id = 0; id < names.length; id++) {
            UnitData table = table(id);
            ConverterBase converter = converter(id);
            // A null keeps its slot, so a type's index stays equal to its id.
            types.add(table == null || converter == null ? null
                    : new UnitType(context, id, names[id], table, converter));
        }
        // Only trailing nulls are removed: [A, null, B, null, null] becomes [A, null, B], and gaps
        // inside remain.
        while (!types.isEmpty() && types.get(types.size() - 1) == null) {
            types.remove(types.size() - 1);
        }
        unitTypes = types;
    }

    /** Every unit of every offered type, in type order. */
    public static List<UnitBean> allUnits() {
        List<UnitBean> units = new ArrayList<>();
        for (UnitType type : unitTypes) {
            if (type != null) {
                units.addAll(type.getUnits());
            }
        }
        return units;
    }

    private static UnitData table(int typeId) {
        switch (typeId) {
            case 0: return WeightUnitNames.getInstance();
            case 2: return TemperatureUnits.getInstance();
            case 3: return VolumeUnits.getInstance();
            case 6: return SpeedUnitNames.getInstance();
            case 8: return SoundUnits.getInstance();
            case 17: return VoltageUnits.getInstance();
            default: return null;
        }
    }

    private static ConverterBase converter(int typeId) {
        switch (typeId) {
            case 0: return new MassUnitConverter();
            case 1: return new LengthUnitConverter();
            case 5: return new PressureConverter();
            case 10: return new PowerUnitConverter();
            case 13: return new DensityUnitConverter();
            case 14: return new AngleUnitConverter();
            default: return null;
        }
    }

    /**
     * An offered type with its units and its converter.
     */
    public static class UnitType extends UnitTypeBean {
        private final List<UnitBean> units;
        public final Converter converter;

        UnitType(Context context, int id, String name, UnitData table, Converter converter) {
            // Every type shares one icon.
            super(id, name, R.drawable.unit_type_icon);
            // The units are built here, once, and each one refers to this type.
            this.units = table.getUnits(context, this);
            this.converter = converter;
        }

        public List<UnitBean> getUnits() {
            return units;
        }
    }
}
