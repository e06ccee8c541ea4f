/*
 * Maps an angle value between a unit and a shared base unit by one fixed decimal factor per unit
 * id, doing the arithmetic on strings through DecimalMath. A call with toBase true and one with
 * false undo each other for the same unit.
 */
package unnamed;

import com.st.calculator.convert.bean.UnitBean;

public class AngleUnitConverter extends ConverterBase {

    // Converts the value by the unit's factor; inverse applies the opposite operation.
    @Override
    String convertValue(UnitBean unit, String value, boolean toBase) {
        // Going to base, most ids multiply: id 5 turns 2 into 2 × 60 = 120, and the reverse call
        // gives 2 again.
        boolean inverse = !toBase;
        switch (unit.getUnitId()) {
            // Id 0 has no factor: the value comes back unchanged in both directions.
            case 0:
                break;
            case 1: {
                value = inverse ? DecimalMath.divide(value, "360") : DecimalMath.multiply(value, "360");
                break;
            }
            case 2: {
                value = inverse ? DecimalMath.divide(value, "360") : DecimalMath.multiply(value, "360");
                break;
            }
            case 3: {
                value = inverse ? DecimalMath.divide(value, "90") : DecimalMath.multiply(value, "90");
                break;
            }
            case 4: {
                value = inverse ? DecimalMath.divide(value, "90") : DecimalMath.multiply(value, "90");
                break;
            }
            case 5: {
                value = inverse ? DecimalMath.divide(value, "60") : DecimalMath.multiply(value, "60");
                break;
            }
            case 6: {
                value = inverse ? DecimalMath.divide(value, "180") : DecimalMath.multiply(value, "180");
                break;
            }
            case 7: {
                value = inverse ? DecimalMath.divide(value, "0.9") : DecimalMath.multiply(value, "0.9");
                break;
            }
            // Ids 8 and 9 run the other way round: going to base divides, so 120 under id 8
            // becomes 120 / 60 = 2, and 7200 under id 9 becomes 7200 / 3600 = 2.
            case 8: {
                value = inverse ? DecimalMath.multiply(value, "60") : DecimalMath.divide(value, "60");
                break;
            }
            case 9: {
                value = inverse ? DecimalMath.multiply(value, "3600") : DecimalMath.divide(value, "3600");
                break;
            }
            case 10: {
                value = inverse ? DecimalMath.divide(value, "30") : DecimalMath.multiply(value, "30");
                break;
            }
            case 11: {
                value = inverse ? DecimalMath.divide(value, "360") : DecimalMath.multiply(value, "360");
                break;
            }
            // Any id outside 0 to 11 returns "1" whatever value came in.
            default:
                value = "1";
                break;
        }

        return value;
    }
}
