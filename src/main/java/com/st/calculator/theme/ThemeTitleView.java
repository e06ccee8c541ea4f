/*
 * LinearLayout that moves itself down by the status bar height the first time it is attached to a
 * window, by adding that height to its top margin.
 */
package com.st.calculator.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.snail.utilsdk.StatusBarUtil;

public class ThemeTitleView extends LinearLayout {


    public ThemeTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);


    }


    public ThemeTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Later detach-and-attach cycles see this flag, so the margin does not grow by another status
     * bar height each time.
     */
    boolean marginApplied;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // push the view below the status bar, only once
        if (!marginApplied) {
            // The cast requires a parent whose layout params are margin params, such as a
            // LinearLayout or FrameLayout parent.
            MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + StatusBarUtil.getStatusBarHeight(getContext()), layoutParams.rightMargin, layoutParams.bottomMargin);
            setLayoutParams(layoutParams);
            marginApplied = true;
        }
    }

}
