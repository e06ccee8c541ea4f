/*
 * On every focus change of the lower field, tells the presenter whether that field now has focus
 * and reapplies disableSoftInput; the analytics log happens only when focus is gained.
 */
package com.st.calculator.convert.ui;

import android.view.View;

import unnamed.Analytics;

class DownFocusListener implements View.OnFocusChangeListener {

    final CaluculateUnitActivity activity;

    DownFocusListener(CaluculateUnitActivity unitActivity) {
        activity = unitActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.converterPresenter.setInputFocus(false, hasFocus);
        activity.disableSoftInput();
        if (hasFocus) {
            Analytics.logInputTouch("second");
        }
    }
}
