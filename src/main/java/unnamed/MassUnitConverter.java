/*
 * Maps a mass value between a unit and a shared base unit by one fixed decimal factor per unit id,
 * with the string arithmetic done by DecimalMath. Each id from 0 to 20 uses the same shape,
 * multiplying going to base and dividing coming back, so adding a unit means adding one case with
 * its factor.
 */
package unnamed;

import com.st.calculator.convert.bean.UnitBean;

public class MassUnitConverter extends ConverterBase {

    // Converts the value by the unit's factor; inverse divides instead of multiplying.
    @Override
    String convertValue(UnitBean sourceUnitBean, String value, boolean toBase) {
        boolean inverse = !toBase;
        switch (sourceUnitBean.getUnitId()) {
            case 0: {
                // Id 0 scales by 1000: going to base, 3 becomes 3000; coming back, 3000 becomes 3.
                value = inverse ? DecimalMath.divide(value, "1000") : DecimalMath.multiply(value, "1000");
                break;
            }
            // Id 1 has no factor: the value comes back unchanged in both directions.
            case 1:
                break;
            case 2: {
                value = inverse ? DecimalMath.divide(value, "0.001") : DecimalMath.multiply(value, "0.001");
                break;
            }
            case 3: {
                value = inverse ? DecimalMath.divide(value, "0.000001") : DecimalMath.multiply(value, "0.000001");
                break;
            }
            case 4: {
                // Factors below 1 shrink the value toward the base and grow it on the way back:
                // under id 4, going to base gives 5 × 0.000000001 = 0.000000005, and the reverse
                // divides by that same tiny factor.
                value = inverse ? DecimalMath.divide(value, "0.000000001") : DecimalMath.multiply(value, "0.000000001");
                break;
            }
            case 5: {
                value = inverse ? DecimalMath.divide(value, "100") : DecimalMath.multiply(value, "100");
                break;
            }
            case 6: {
                // Under id 6, 10 becomes 10 × 0.45359237 = 4.5359237 going to base, and 4.5359237
                // / 0.45359237 = 10 on return.
                value = inverse ? DecimalMath.divide(value, "0.45359237") : DecimalMath.multiply(value, "0.45359237");
                break;
            }
            case 7: {
                value = inverse ? DecimalMath.divide(value, "0.0283495231") : DecimalMath.multiply(value, "0.0283495231");
                break;
            }
            case 8: {
                value = inverse ? DecimalMath.divide(value, "0.0002") : DecimalMath.multiply(value, "0.0002");
                break;
            }
            case 9: {
                value = inverse ? DecimalMath.divide(value, "0.00006479891") : DecimalMath.multiply(value, "0.00006479891");
                break;
            }
            case 10: {
                // Factors above 1 do the reverse: 2 under id 10 becomes 2 × 1016.04691 =
                // 2032.09382 going to base.
                value = inverse ? DecimalMath.divide(value, "1016.04691") : DecimalMath.multiply(value, "1016.04691");
                break;
            }
            case 11: {
                value = inverse ? DecimalMath.divide(value, "907.18474") : DecimalMath.multiply(value, "907.18474");
                break;
            }
            case 12: {
                value = inverse ? DecimalMath.divide(value, "50.8023454") : DecimalMath.multiply(value, "50.8023454");
                break;
            }
            case 13: {
                value = inverse ? DecimalMath.divide(value, "45.359237") : DecimalMath.multiply(value, "45.359237");
                break;
            }
            case 14: {
                value = inverse ? DecimalMath.divide(value, "6.35029318") : DecimalMath.multiply(value, "6.35029318");
                break;
            }
            case 15: {
                value = inverse ? DecimalMath.divide(value, "0.0017718452") : DecimalMath.multiply(value, "0.0017718452");
                break;
            }
            case 16: {
                value = inverse ? DecimalMath.divide(value, "50") : DecimalMath.multiply(value, "50");
                break;
            }
            case 17: {
                value = inverse ? DecimalMath.divide(value, "0.5") : DecimalMath.multiply(value, "0.5");
                break;
            }
            case 18: {
                value = inverse ? DecimalMath.divide(value, "0.005") : DecimalMath.multiply(value, "0.005");
                break;
            }
            case 19: {
                value = inverse ? DecimalMath.divide(value, "0.05") : DecimalMath.multiply(value, "0.05");
                break;
            }
            case 20: {
                value = inverse ? DecimalMath.divide(value, "0.6") : DecimalMath.multiply(value, "0.6");
                break;
            }

            // Any id outside 0 to 20 returns "1" whatever value came in.
            default:
                value = "1";
                break;
        }

        // The returned string is whatever DecimalMath produced, or the input itself for id 1.
        return value;
    }
}
