package unnamed;

import com.st.calculator.convert.bean.UnitBean;

import java.util.List;

/**
 * Loads a unit list and reports it to its Callback.
 */
interface UnitLoader {
    interface Callback {
        void onUnitsLoaded(List<UnitBean> units);

        /**
         * Carries no cause for the failure.
         */
        void onLoadFailed();
    }
}
