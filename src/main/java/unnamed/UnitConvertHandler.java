package unnamed;

import android.content.Context;

import com.st.calculator.convert.bean.UnitBean;
import com.st.calculator.convert.bean.UnitTypeBean;

import java.util.List;

/**
 * The converter screen's units: the remembered unit of each side, the neighbour units shown under
 * the result, and the conversion through the type's converter.
 */
public interface UnitConvertHandler {
    /**
     * isFirst selects one of the screen's two sides, in both defaultUnit and setUnit.
     */
    UnitBean defaultUnit(Context context, UnitTypeBean type, boolean isFirst);

    void setUnit(Context context, UnitTypeBean type, UnitBean unit, boolean isFirst);

    List<UnitBean> relatedUnits(UnitTypeBean type, UnitBean other, UnitBean active);

    String convert(UnitBean from, UnitBean to, String input, Converter converter, boolean format);
}
