/*
 * Converts a decimal string between the length unit chosen by the unit id and the scale of unit id
 * 1, which is left unchanged. Each case passes a factor, written as a decimal string, to
 * DecimalMath. For most ids, isConverted true multiplies by the factor and false divides by it.
 * Ids 18 to 22 reverse that direction, id 17 uses the ratio 10/3, and unknown ids give "1".
 */
package unnamed;

import com.st.calculator.convert.bean.UnitBean;

public class LengthUnitConverter extends ConverterBase {

    @Override
    String convertValue(UnitBean unit, String value, boolean isConverted) {
        switch (unit.getUnitId()) {
            case 0:
                // With isConverted true, "2" becomes 2 × 1000 = 2000; with false it becomes 2 /
                // 1000. Ids 0 and 15 share this factor.
                value = (isConverted ? DecimalMath.multiply(value, "1000") : DecimalMath.divide(value, "1000"));
                break;
            case 1:
                // Id 1 has factor one, so the input string is returned as given.
                break;
            case 2:
                value = (isConverted ? DecimalMath.multiply(value, "0.1") : DecimalMath.divide(value, "0.1"));
                break;
            case 3:
                value = (isConverted ? DecimalMath.multiply(value, "0.01") : DecimalMath.divide(value, "0.01"));
                break;
            case 4:
                value = (isConverted ? DecimalMath.multiply(value, "0.001") : DecimalMath.divide(value, "0.001"));
                break;
            case 5:
                value = (isConverted ? DecimalMath.multiply(value, "0.000001") : DecimalMath.divide(value, "0.000001"));
                break;
            case 6:
                value = (isConverted ? DecimalMath.multiply(value, "0.000000001") : DecimalMath.divide(value, "0.000000001"));
                break;
            case 7:
                value = (isConverted ? DecimalMath.multiply(value, "0.000000000001") : DecimalMath.divide(value, "0.000000000001"));
                break;
            case 8:
                // For example, "2" with isConverted true becomes 2 × 1852 = 3704.
                value = (isConverted ? DecimalMath.multiply(value, "1852") : DecimalMath.divide(value, "1852"));
                break;
            case 9:
                value = (isConverted ? DecimalMath.multiply(value, "1609.344") : DecimalMath.divide(value, "1609.344"));
                break;
            case 10:
                value = (isConverted ? DecimalMath.multiply(value, "201.168") : DecimalMath.divide(value, "201.168"));
                break;
            case 11:
                value = (isConverted ? DecimalMath.multiply(value, "1.8288") : DecimalMath.divide(value, "1.8288"));
                break;
            case 12:
                value = (isConverted ? DecimalMath.multiply(value, "0.9144") : DecimalMath.divide(value, "0.9144"));
                break;
            case 13:
                value = (isConverted ? DecimalMath.multiply(value, "0.3048") : DecimalMath.divide(value, "0.3048"));
                break;
            case 14:
                value = (isConverted ? DecimalMath.multiply(value, "0.0254") : DecimalMath.divide(value, "0.0254"));
                break;
            case 15:
                value = (isConverted ? DecimalMath.multiply(value, "1000") : DecimalMath.divide(value, "1000"));
                break;
            case 16:
                value = (isConverted ? DecimalMath.multiply(value, "500") : DecimalMath.divide(value, "500"));
                break;
            case 17:
                // Uses the ratio 10/3. With isConverted true, "6" gives 6 × 10 = 60, then 60 / 3 =
                // 20; with false it gives 6 × 3 = 18, then 18 / 10 = 1.8.
                value = DecimalMath.divide(isConverted ? DecimalMath.multiply(value, "10") : DecimalMath.multiply(value, "3"),
                        isConverted ? "3" : "10");
                break;
            case 18:
                // Here the direction is reversed: isConverted true divides, so "9" gives 3, while
                // false gives 27. Ids 19 to 22 follow the same pattern with 30, 300, 3000 and
                // 30000.
                value = (isConverted ? DecimalMath.divide(value, "3") : DecimalMath.multiply(value, "3"));
                break;
            case 19:
                value = (isConverted ? DecimalMath.divide(value, "30") : DecimalMath.multiply(value, "30"));
                break;
            case 20:
                value = (isConverted ? DecimalMath.divide(value, "300") : DecimalMath.multiply(value, "300"));
                break;
            case 21:
                value = (isConverted ? DecimalMath.divide(value, "3000") : DecimalMath.multiply(value, "3000"));
                break;
            case 22:
                value = (isConverted ? DecimalMath.divide(value, "30000") : DecimalMath.multiply(value, "30000"));
                break;
            case 23:
                // Ids 23 to 26 use very large factors given as strings, so they reach DecimalMath
                // with every digit as written rather than through a double literal.
                value = (isConverted ? DecimalMath.multiply(value, "30856775814913700") : DecimalMath.divide(value, "30856775814913700"));
                break;
            case 24:
                value = (isConverted ? DecimalMath.multiply(value, "384401000") : DecimalMath.divide(value, "384401000"));
                break;
            case 25:
                value = (isConverted ? DecimalMath.multiply(value, "149597870700") : DecimalMath.divide(value, "149597870700"));
                break;
            case 26:
                value = (isConverted ? DecimalMath.multiply(value, "9460730473000000") : DecimalMath.divide(value, "9460730473000000"));
                break;
            default:
                // Any unlisted id, including a negative one, discards the input and yields "1".
                value = "1";
        }

        return value;
    }
}
