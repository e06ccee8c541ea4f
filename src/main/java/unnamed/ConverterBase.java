/*
 * Converts a numeric string between two units by passing it through a base unit with the
 * subclass's convertValue, then optionally formats it for display.
 */
package unnamed;

import com.snail.utilsdk.LogUtil;
import com.st.calculator.convert.bean.UnitBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public abstract class ConverterBase implements Converter {

    @Override
    public String convert(final UnitBean f, final UnitBean t, String inpNum, boolean format) {
        LogUtil.d("CalculateEngine","input length:" + (inpNum == null ? 0 : inpNum.length()) + "-----num: " + inpNum);
        // Commas are removed first, so "1,234.5" is parsed as 1234.5; equal unit ids skip
        // conversion but still go through formatting.
        if (inpNum != null && inpNum.contains(",")) {
            inpNum = inpNum.replaceAll(",", "");
        }
        //相同单位无需转换
        if (f.getUnitId() == t.getUnitId()) {
            return formatResult(inpNum, format);
        }
        String baseNum = convertValue(f, inpNum, true);
        String result = convertValue(t, baseNum, false);
        LogUtil.d("CalculateEngine","calculate result:" + result);
        return formatResult(result, format);
    }

    private String formatResult(String result, final boolean format) {
        // A string that is not a number makes this throw, and any value equal to zero returns "0".
        Double resultDouble = Double.valueOf(result);
        if(resultDouble == 0){
            return "0";
        }
        //避免科学计数法
        String rawResult = new BigDecimal(result).stripTrailingZeros().toPlainString();
        LogUtil.d("CalculateEngine","handle before result :" + rawResult);
        if (format) {
            //绝对值过小的结果不显示
            if (Math.abs(resultDouble) < 0.01) {
                return null;
            }
            if (Math.abs(Double.valueOf(rawResult)) > 1000) {
                rawResult = new DecimalFormat("#.##E0")
                        .format(new BigDecimal(rawResult));
            } else {
                String s = String.valueOf(new BigDecimal(resultDouble).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                rawResult = new BigDecimal(s).stripTrailingZeros().toPlainString();
            }
            LogUtil.d("CalculateEngine","handled after result:" +  rawResult);
        }
        return rawResult;
    }

    abstract String convertValue(UnitBean unit, String input, boolean toBase);
}
