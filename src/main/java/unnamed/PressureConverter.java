/*
 * Converts a decimal string by one factor per unit id, also given as a decimal string. When isUp
 * is true the value is multiplied by the factor, otherwise it is divided by it; both go through
 * DecimalMath, so no double arithmetic is done here. Ids 0 and 24 return the input untouched. Any
 * id without a case returns "1" whatever the input is. Example: id 7 with val "5" and isUp true
 * passes "5" and "100" to DecimalMath.multiply.
 */
package unnamed;

import com.st.calculator.convert.bean.UnitBean;

public class PressureConverter extends ConverterBase {
    @Override
    String convertValue(UnitBean unit, String val, boolean isUp) {
        String unitVal;
        switch (unit.getUnitId()) {
            // These ids take no factor, so the value passes through in both directions.
            case 0:
            case 24:
                return val;
            case 1:
                unitVal = "100000";
                break;
            case 2:
                unitVal = "1333.22";
                break;
            case 3:
                unitVal = "98.0638";
                break;
            case 4:
                unitVal = "2988.98";
                break;
            case 5:
                unitVal = "1000000000";
                break;
            case 6:
                unitVal = "98.0665";
                break;
            case 7:
                unitVal = "100";
                break;
            case 8:
                unitVal = "3386.389";
                break;
            case 9:
                unitVal = "3376.85";
                break;
            case 10:
                unitVal = "98066.5";
                break;
            case 11:
                unitVal = "9.80665";
                break;
            case 12:
                unitVal = "9806650";
                break;
            case 13:
                unitVal = "1000";
                break;
            // Ids 13 and 14 share a factor, as do 15 and 16, and 17 and 25, so each pair converts
            // identically.
            case 14:
                unitVal = "1000";
                break;
            case 15:
                unitVal = "6894757";
                break;
            case 16:
                unitVal = "6894757";
                break;
            case 17:
                unitVal = "1000000";
                break;
            case 18:
                unitVal = "0.1";
                break;
            case 19:
                unitVal = "100";
                break;
            case 20:
                unitVal = "133.332";
                break;
            case 21:
                unitVal = "9.806";
                break;
            case 22:
                unitVal = "0.001";
                break;
            case 23:
                unitVal = "10000";
                break;
            case 25:
                unitVal = "1000000";
                break;
            case 26:
                unitVal = "6894.757";
                break;
            case 27:
                unitVal = "101325";
                break;
            case 28:
                unitVal = "133.3224";
                break;
            // Ignores val, so an id without a case yields "1" for every input.
            default:
                return "1";
        }

        // isUp picks the direction. The same factor string serves both ways, so converting up and
        // then down with one id returns to the start, up to DecimalMath's rounding.
        if (isUp) {
            return DecimalMath.multiply(val, unitVal);
        } else {
            return DecimalMath.divide(val, unitVal);
        }
    }

}
