/*
 * Converts a density value, held as a decimal string, into or out of a common base unit by a fixed
 * factor chosen from the unit's id. With toBase the text is multiplied by that factor, otherwise
 * it is divided by the same factor, so for any one id the two directions undo each other.
 */
package unnamed;

import com.st.calculator.convert.bean.UnitBean;

public class DensityUnitConverter extends ConverterBase {
	@Override
	String convertValue(UnitBean unitBean, String text, boolean toBase) {
		switch (unitBean.getUnitId()){
			case 0:
				if(toBase){
					text = DecimalMath.multiply(text, "0.01");
				}else{
					text = DecimalMath.divide(text,"0.01");
				}
				break;
			case 1:
				if(toBase){
					text = DecimalMath.multiply(text, "0.1");
				}else{
					text = DecimalMath.divide(text,"0.1");
				}
				break;
			case 2:
				if(toBase){
					// For example, id 2 with toBase turns "3" into "16554" (3 × 5518), and
					// dividing "16554" by 5518 gives back "3".
					text = DecimalMath.multiply(text, "5518");
				}else{
					text = DecimalMath.divide(text,"5518");
				}
				break;
			case 3:
				if(toBase){
					text = DecimalMath.multiply(text, "1000");
				}else{
					text = DecimalMath.divide(text,"1000");
				}
				break;
			case 4:
				if(toBase){
					text = DecimalMath.multiply(text, "0.001");
				}else{
					text = DecimalMath.divide(text,"0.001");
				}
				break;
			case 5:
				if(toBase){
					text = DecimalMath.multiply(text, "1000000");
				}else{
					text = DecimalMath.divide(text,"1000000");
				}
				break;
			case 6:
				// Ids 6, 8 and 12 apply no factor, so their values pass through unchanged in both
				// directions.
				break;
			case 7:
				if(toBase){
					text = DecimalMath.multiply(text, "1000000");
				}else{
					text = DecimalMath.divide(text,"1000000");
				}
				break;
			case 8:
				break;
			case 9:
				if(toBase){
					text = DecimalMath.multiply(text, "1000");
				}else{
					text = DecimalMath.divide(text,"1000");
				}
				break;
			case 10:
				if(toBase){
					text = DecimalMath.multiply(text, "1000000");
				}else{
					text = DecimalMath.divide(text,"1000000");
				}
				break;
			case 11:
				if(toBase){
					text = DecimalMath.multiply(text, "0.000001");
				}else{
					text = DecimalMath.divide(text,"0.000001");
				}
				break;
			case 12:
				break;
			case 13:
				if(toBase){
					text = DecimalMath.multiply(text, "0.000001");
				}else{
					text = DecimalMath.divide(text,"0.000001");
				}
				break;
			case 14:
				if(toBase){
					text = DecimalMath.multiply(text, "1000");
				}else{
					text = DecimalMath.divide(text,"1000");
				}
				break;
			case 15:
				if(toBase){
					text = DecimalMath.multiply(text, "0.001");
				}else{
					text = DecimalMath.divide(text,"0.001");
				}
				break;
			case 16:
				if(toBase){
					// Ids 16 and 17 have the smallest factors, so leaving the base divides by them
					// and scales the value up by 10^9 and 10^12.
					text = DecimalMath.multiply(text, "0.000000001");
				}else{
					text = DecimalMath.divide(text,"0.000000001");
				}
				break;
			case 17:
				if(toBase){
					text = DecimalMath.multiply(text, "0.000000000001");
				}else{
					text = DecimalMath.divide(text,"0.000000000001");
				}
				break;
			default:
				text = "1";
				break;
		}
		return text;
	}
}
