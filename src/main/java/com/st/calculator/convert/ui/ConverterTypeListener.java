package com.st.calculator.convert.ui;

import com.st.calculator.convert.bean.UnitTypeBean;

import unnamed.Analytics;
import unnamed.UnitTypeAdapter;

/**
 * Forwards a type click to the chooser, then logs it; the type id indexes UnitNames.names directly.
 */
class ConverterTypeListener implements UnitTypeAdapter.OnUnitTypeClickListener {

    final ConverterTypeChooser chooser;

    ConverterTypeListener(ConverterTypeChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onUnitTypeClick(UnitTypeBean unitTypeBean) {
        chooser.selectUnitType(unitTypeBean);
        Analytics.logUnitSelect(Analytics.UnitNames.names[unitTypeBean.getTypeId()], "converter");
    }
}
