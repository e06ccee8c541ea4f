/*
 * A title bar that gives itself elevation when attached and grows by the status bar height, adding
 * the same amount to its top padding. applyStatusBarInset(false) takes both back.
 */
package com.st.calculator.history;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.snail.utilsdk.StatusBarUtil;

public class HistoryTitleView extends LinearLayout {

    public HistoryTitleView(Context context) {
        super(context);
    }

    public HistoryTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HistoryTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HistoryTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    private boolean insetApplied;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // ViewCompat.setElevation takes pixels, so this is 10 px, not 10 dp.
        ViewCompat.setElevation(this, 10);
        applyStatusBarInset(true);
    }

    public void applyStatusBarInset(boolean show) {
        // The guard stops repeat calls from adding or removing the height twice. Nothing changes
        // below KitKat.
        if (insetApplied == show || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        insetApplied = show;
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        // Taking the inset away again shrinks the height and padding by the same amount.
        if (!show) statusBarHeight = -statusBarHeight;
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Needs layout params, which the view has once attached to a parent; e.g. a 56 px bar with
        // a 24 px status bar becomes 80 px.
        lp.height += statusBarHeight;
        setLayoutParams(lp);
        setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight, getPaddingRight(), getPaddingBottom());
        insetApplied = show;
    }
}
