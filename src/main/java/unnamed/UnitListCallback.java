/*
 * Passes unit-loading results to the presenter's view: a loaded list is handed on as is, and a
 * failure is reported as null units.
 */
package unnamed;

import com.st.calculator.convert.bean.UnitBean;

import java.util.List;

class UnitListCallback implements UnitLoader.Callback {
    final UnitListPresenter presenter;

    UnitListCallback(UnitListPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onUnitsLoaded(List<UnitBean> units) {
        presenter.view.setUnits(units);
    }

    @Override
    public void onLoadFailed() {
        presenter.view.setUnits(null);
    }
}
