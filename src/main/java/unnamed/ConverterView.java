package unnamed;

import com.st.calculator.convert.bean.UnitBean;
import com.st.calculator.convert.bean.UnitTypeBean;

/**
 * The two-field converter screen as UnitConverterPresenter drives it.
 */
public interface ConverterView {
    void setUnitType(UnitTypeBean unitType);

    void setFirstUnit(UnitBean unit);

    void setSecondUnit(UnitBean unit);

    /**
     * The first and second setters mirror each other, one per field; setFirstActive picks which
     * field has focus.
     */
    void setFirstInput(String input, boolean focused, int cursor);

    void setSecondInput(String input, boolean focused, int cursor);

    /** Moves the focus to the first field (true) or the second. */
    void setFirstActive(boolean first);

    void setResult(String result);

    void copyText(String text);

    void shareText(String text);
}
