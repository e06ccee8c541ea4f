/*
 * Passes true to ImmersiveUtil.apply for CalorieResultActivity only when the visibility flags are
 * 0, that is, when the system bars are shown.
 */
package com.st.calculator.main.photo.calorie;

import android.view.View;

import com.snail.utilsdk.ImmersiveUtil;

class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    final CalorieResultActivity activity;

    SystemUiListener(CalorieResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        ImmersiveUtil.apply(activity, visibility == 0);
    }
}
