package com.st.calculator.convert.ui;

import android.view.View;

import unnamed.Analytics;

/**
 * Tells the presenter the upper field (true) gained or lost focus, then suppresses the soft
 * keyboard again.
 */
class UpFocusListener implements View.OnFocusChangeListener {

    final CaluculateUnitActivity activity;

    UpFocusListener(CaluculateUnitActivity unitActivity) {
        activity = unitActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.converterPresenter.setInputFocus(true, hasFocus);
        // This runs on both gain and loss of focus, so the soft keyboard stays suppressed either
        // way.
        activity.disableSoftInput();
        if (hasFocus) {
            // Logged only when focus is gained.
            Analytics.logInputTouch("first");
        }
    }
}
