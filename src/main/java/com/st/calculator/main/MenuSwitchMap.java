/*
 * Lookup table from each MenuView.Menu constant's ordinal to a case number from 1 to 7. Any menu
 * constant not assigned in the static block keeps the default 0.
 */
package com.st.calculator.main;

import com.st.calculator.view.MenuView;

public final class MenuSwitchMap {
    public static final int[] CASES = new int[MenuView.Menu.values().length];

    static {
        CASES[MenuView.Menu.BMI.ordinal()] = 1;
        CASES[MenuView.Menu.THEME.ordinal()] = 2;
        CASES[MenuView.Menu.FLOATING.ordinal()] = 3;
        CASES[MenuView.Menu.CONTACT_US.ordinal()] = 4;
        CASES[MenuView.Menu.SUPPORT_US.ordinal()] = 5;
        CASES[MenuView.Menu.PRIVACY.ordinal()] = 6;
        CASES[MenuView.Menu.HISTORY.ordinal()] = 7;
    }
}
