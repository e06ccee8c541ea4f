/*
 * Hosts the theme screen: it inflates the layout, styles the title bar (status bar inset, hidden
 * right button, back icon, title text and color), makes the back button close the activity and
 * logs one "them" event per creation.
 */
package com.st.calculator.theme;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import calculator.photo.math.scientific.equation.converter.R;

import com.snail.utilsdk.StatusBarUtil;
import com.st.calculator.view.TitleBarView;

import unnamed.Analytics;

public class ThemeSettingActivity extends Activity {

    TitleBarView titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac);
        titleBar = (TitleBarView) findViewById(R.id.action_title_view);
        StatusBarUtil.applyTitleBarInset(titleBar, this);
        titleBar.setStatusBarInset(false);
        titleBar.getRightButton().setVisibility(View.GONE);
        titleBar.getBackButton().setImageDrawable(getResources().getDrawable(R.drawable.d1));
        titleBar.getTitleText().setText(R.string.theme);
        titleBar.getTitleText().setTextColor(getResources().getColor(R.color.d8));
        titleBar.setTitleBarListener(new TitleBarView.TitleBarListener() {
            @Override
            public void onItemClick(TitleBarView.Items item) {
                // Only the left button closes the screen; other items are ignored, and the right
                // button is hidden anyway.
                if (item == TitleBarView.Items.btn_l) {
                    finish();
                }
            }
        });
        // Runs on every onCreate, including recreation after a configuration change.
        Analytics.trackEvent("them");

    }
}
