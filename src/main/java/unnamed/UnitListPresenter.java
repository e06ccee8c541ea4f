package unnamed;

import com.st.calculator.convert.bean.UnitBean;

import java.util.List;

/**
 * Hands a loaded unit list to its view.
 */
class UnitListPresenter {
    interface UnitListView {
        /** The loaded units; null when loading failed. */
        void setUnits(List<UnitBean> units);
    }

    /**
     * Null until code outside this class assigns it.
     */
    UnitListView view;
}
