/*
 * Converts a power value, held as a decimal string, between the unit chosen by the bean's id and a
 * base unit, in the direction set by convertToSi. Each id maps to one or two factor constants.
 * Toward the base unit most ids multiply by their factor and the reverse divides by it, while ids
 * 17, 18, 20 and 21 divide toward the base unit and multiply back. All arithmetic goes through
 * DecimalMath with string operands, and the input and result stay strings.
 */
package unnamed;

import com.st.calculator.convert.bean.UnitBean;

/**
 * The factors are string literals, so DecimalMath receives their digits exactly as written and
 * never through a binary double.
 */
public class PowerUnitConverter extends ConverterBase {
    private final static String MEGA_CONVERSION_VALUE = "1000000";
    private final static String KILO_CONVERSION_VALUE = "1000";
    private final static String MILLI_CONVERSION_VALUE = "0.001";
    private final static String NANO_CONVERSION_VALUE = "0.000000001";
    private final static String MICRO_CONVERSION_VALUE = "0.000001";
    private final static String TERA_CONVERSION_VALUE = "1000000000000";
    private final static String PICO_CONVERSION_VALUE = "0.000000000001";
    private final static String PETA_CONVERSION_VALUE = "1000000000000000";
    /**
     * Used as a divisor for ids 21, 26 and 29, and as a multiplier on their reverse paths.
     */
    private final static String HOUR_CONVERSION_VALUE = "3600";
    /**
     * Serves ids 17 and 20 alone and also forms the per-minute part of ids 25 and 28.
     */
    private final static String MINUTE_CONVERSION_VALUE = "60";
    /**
     * Used only by id 22, as watts per unit.
     */
    private final static String HP_CONVERSION_VALUE = "745.699872";
    private final static String GHP_CONVERSION_VALUE = "1000000000";
    private final static String CAL_CONVERSION_VALUE = "4.184";
    private final static String THERMO_CONVERSION_VALUE = "4.1868";
    /**
     * Returned by the default branch for any unit id the switch does not list.
     */
    private final static String UNDEFINED_CONVERSION_VALUE = "1";


    @Override
    String convertValue(UnitBean bean, String value, boolean convertToSi) {
        // Each case returns straight away, so no branch falls into the next except the grouped
        // labels that share one body.
        switch (bean.getUnitId()) {
            // These ids are treated as the base unit itself, so the value passes through unchanged
            // in both directions.
            case 0:
            case 3:
            case 11:
            case 19:
                return value; //直接返回输入值
            // Example: with convertToSi true, "2.5" becomes 2.5 × 1000000 = 2500000, and with
            // convertToSi false "2500000" divided by 1000000 gives 2.5 again.
            case 1:
                if (convertToSi)
                    return DecimalMath.multiply(value, MEGA_CONVERSION_VALUE);
                else return DecimalMath.divide(value, MEGA_CONVERSION_VALUE);
            case 2:
                if (convertToSi)
                    return DecimalMath.multiply(value, KILO_CONVERSION_VALUE);
                else return DecimalMath.divide(value, KILO_CONVERSION_VALUE);
            case 4:
                if (convertToSi)
                    return DecimalMath.multiply(value, MILLI_CONVERSION_VALUE);
                else return DecimalMath.divide(value, MILLI_CONVERSION_VALUE);
            case 5:
                if (convertToSi)
                    return DecimalMath.multiply(value, NANO_CONVERSION_VALUE);
                else return DecimalMath.divide(value, NANO_CONVERSION_VALUE);
            case 6:
                if (convertToSi)
                    return DecimalMath.multiply(value, MICRO_CONVERSION_VALUE);
                else return DecimalMath.divide(value, MICRO_CONVERSION_VALUE);
            case 7:
                if (convertToSi)
                    return DecimalMath.multiply(value, MEGA_CONVERSION_VALUE);
                else return DecimalMath.divide(value, MEGA_CONVERSION_VALUE);
            case 8:
                if (convertToSi)
                    return DecimalMath.multiply(value, TERA_CONVERSION_VALUE);
                else return DecimalMath.divide(value, TERA_CONVERSION_VALUE);
            case 9:
                if (convertToSi)
                    return DecimalMath.multiply(value, PICO_CONVERSION_VALUE);
                else return DecimalMath.divide(value, PICO_CONVERSION_VALUE);
            case 10:
                if (convertToSi)
                    return DecimalMath.multiply(value, PETA_CONVERSION_VALUE);
                else return DecimalMath.divide(value, PETA_CONVERSION_VALUE);
            case 12:
                if (convertToSi)
                    return DecimalMath.multiply(value, NANO_CONVERSION_VALUE);
                else return DecimalMath.divide(value, NANO_CONVERSION_VALUE);
            case 13:
                if (convertToSi)
                    return DecimalMath.multiply(value, MILLI_CONVERSION_VALUE);
                else return DecimalMath.divide(value, MILLI_CONVERSION_VALUE);
            case 14:
                if (convertToSi)
                    return DecimalMath.multiply(value, "");
                else return DecimalMath.divide(value, "");
            case 15:
                if (convertToSi)
                    return DecimalMath.multiply(value, KILO_CONVERSION_VALUE);
                else return DecimalMath.divide(value, KILO_CONVERSION_VALUE);
            case 16:
                if (convertToSi)
                    return DecimalMath.multiply(value, KILO_CONVERSION_VALUE);
                else return DecimalMath.divide(value, KILO_CONVERSION_VALUE);
            // The direction is inverted here: toward the base unit the value is divided. For
            // example, 120 becomes 120 / 60 = 2, and back 2 × 60 = 120.
            case 17:
                if (convertToSi)
                    return DecimalMath.divide(value, MINUTE_CONVERSION_VALUE); //公式 x/60
                else return DecimalMath.multiply(value, MINUTE_CONVERSION_VALUE); //公式 x*60
            // Example: 36 becomes 36 / 3.6 = 10 toward the base unit, and 10 × 3.6 = 36 back.
            case 18:
                if (convertToSi)
                    return DecimalMath.divide(value, "3.6"); //公式 x/3.6
                else return DecimalMath.multiply(value, "3.6"); //公式 x*3.6
            case 20:
                if (convertToSi)
                    return DecimalMath.divide(value, MINUTE_CONVERSION_VALUE); //公式 x/60
                else return DecimalMath.multiply(value, MINUTE_CONVERSION_VALUE); //公式 x*60
            case 21:
                if (convertToSi)
                    return DecimalMath.divide(value, HOUR_CONVERSION_VALUE); //公式 x/3600
                else return DecimalMath.multiply(value, HOUR_CONVERSION_VALUE); //公式 x*3600
            case 22: //hp
                if (convertToSi)
                    return DecimalMath.multiply(value, HP_CONVERSION_VALUE); //公式 hp-->W: 745.699872
                else return DecimalMath.divide(value, HP_CONVERSION_VALUE); //公式 w-->hp:
            case 23:
                if (convertToSi)
                    return DecimalMath.multiply(value, GHP_CONVERSION_VALUE);
                else return DecimalMath.divide(value, GHP_CONVERSION_VALUE);
            case 24: //cal/s
                if (convertToSi)
                    return DecimalMath.multiply(value, CAL_CONVERSION_VALUE);
                else return DecimalMath.divide(value, CAL_CONVERSION_VALUE);
            // The value is multiplied by the calorie factor first and then divided by 60. For
            // example, 60 gives 60 × 4.184 = 251.04, then 251.04 / 60 = 4.184. The reverse path
            // runs 4.184 × 60 = 251.04, then 251.04 / 4.184 = 60.
            case 25: //cal/min
                if (convertToSi)
                    return DecimalMath.divide(DecimalMath.multiply(value, CAL_CONVERSION_VALUE), MINUTE_CONVERSION_VALUE);
                else
                    return DecimalMath.divide(DecimalMath.multiply(value, MINUTE_CONVERSION_VALUE), CAL_CONVERSION_VALUE);
            // Works like id 25 but with 3600, so 3600 gives 3600 × 4.184 / 3600 = 4.184.
            case 26: //cal/h
                if (convertToSi)
                    return DecimalMath.divide(DecimalMath.multiply(value, CAL_CONVERSION_VALUE), HOUR_CONVERSION_VALUE);
                else
                    return DecimalMath.divide(DecimalMath.multiply(value, HOUR_CONVERSION_VALUE), CAL_CONVERSION_VALUE);
            // The same single-factor pattern as id 24, but with the 4.1868 factor in place of
            // 4.184.
            case 27:
                if (convertToSi)
                    return DecimalMath.multiply(value, THERMO_CONVERSION_VALUE);
                else return DecimalMath.divide(value, THERMO_CONVERSION_VALUE);
            // The multiply-then-divide order matches id 25. For example, 60 gives 60 × 4.1868 =
            // 251.208, then 251.208 / 60 = 4.1868.
            case 28:
                if (convertToSi)
                    return DecimalMath.divide(DecimalMath.multiply(value, THERMO_CONVERSION_VALUE), MINUTE_CONVERSION_VALUE);
                else
                    return DecimalMath.divide(DecimalMath.multiply(value, MINUTE_CONVERSION_VALUE), THERMO_CONVERSION_VALUE);
            // Works like id 28 with the hour divisor. For example, 3600 gives 3600 × 4.1868 / 3600
            // = 4.1868.
            case 29:
                if (convertToSi)
                    return DecimalMath.divide(DecimalMath.multiply(value, THERMO_CONVERSION_VALUE), HOUR_CONVERSION_VALUE);
                else
                    return DecimalMath.divide(DecimalMath.multiply(value, HOUR_CONVERSION_VALUE), THERMO_CONVERSION_VALUE);
            default:
                return UNDEFINED_CONVERSION_VALUE;
        }
    }
}
