package unnamed;

import com.st.calculator.convert.bean.UnitBean;

import java.util.List;

/**
 * The unit search screen as SearchUnitPresenter drives it.
 */
public interface SearchUnitView {
    /**
     * True while the query has at least one character.
     */
    void setClearIconVisible(boolean visible);

    /** The units that match; null when none does. */
    void showResults(List<UnitBean> units);
}
