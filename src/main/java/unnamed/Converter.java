package unnamed;

import com.st.calculator.convert.bean.UnitBean;

/**
 * Converts a number typed in one unit into another unit of the same type. With format, the result
 * is rounded for display, and null when too small to show.
 */
public interface Converter {
    /**
     * An interface only; the rounding and the null case belong to each implementation.
     */
    String convert(UnitBean from, UnitBean to, String input, boolean format);
}
