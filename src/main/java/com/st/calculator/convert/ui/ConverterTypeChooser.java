package com.st.calculator.convert.ui;

import com.st.calculator.convert.bean.UnitTypeBean;

/**
 * Opens the converter for the chosen unit type.
 */
interface ConverterTypeChooser {
    /**
     * Called with the unit type the user tapped in the list.
     */
    void selectUnitType(UnitTypeBean unitTypeBean);
}
