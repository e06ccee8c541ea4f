package com.st.calculator.main;

import com.st.calculator.view.MenuView;

/**
 * Maps each menu entry's ordinal to a fixed case number from 1 to 7; entries not listed stay 0.
 */
public final class MenuSwitchMap {
    /**
     * Sized from the enum at class load, so reordering menu entries keeps the mapping correct.
     */
    public static final int[] $SwitchMap$com$st$calculator$view$MenuView$Menu = new int[MenuView.Menu.values().length];

    static {
        $SwitchMap$com$st$calculator$view$MenuView$Menu[MenuView.Menu.BMI.ordinal()] = 1;
        $SwitchMap$com$st$calculator$view$MenuView$Menu[MenuView.Menu.THEME.ordinal()] = 2;
        $SwitchMap$com$st$calculator$view$MenuView$Menu[MenuView.Menu.FLOATING.ordinal()] = 3;
        $SwitchMap$com$st$calculator$view$MenuView$Menu[MenuView.Menu.CONTACT_US.ordinal()] = 4;
        $SwitchMap$com$st$calculator$view$MenuView$Menu[MenuView.Menu.SUPPORT_US.ordinal()] = 5;
        $SwitchMap$com$st$calculator$view$MenuView$Menu[MenuView.Menu.PRIVACY.ordinal()] = 6;
        $SwitchMap$com$st$calculator$view$MenuView$Menu[MenuView.Menu.HISTORY.ordinal()] = 7;
    }
}
