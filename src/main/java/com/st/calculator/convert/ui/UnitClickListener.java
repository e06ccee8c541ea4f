/*
 * Relays a row click from the search result adapter to returnSelectedUnit, which sets the unit as
 * the activity result and closes the screen.
 */
package com.st.calculator.convert.ui;

import com.st.calculator.convert.bean.UnitBean;

import unnamed.SearchResultAdapter;

class UnitClickListener implements SearchResultAdapter.OnUnitClickListener {

    final SearchUnitActivity activity;

    UnitClickListener(SearchUnitActivity searchUnitActivity) {
        activity = searchUnitActivity;
    }

    @Override
    public void onUnitClick(UnitBean unitBean) {
        activity.returnSelectedUnit(unitBean);
    }
}
