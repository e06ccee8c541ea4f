/*
 * A frame layout that shows its root_view child only in portrait and hides it in any other
 * orientation, checking again on each configuration change.
 */
package com.st.calculator.floating;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import calculator.photo.math.scientific.equation.converter.R;

public class FloatingFrameLayout extends FrameLayout {

    private View rootView;

    public FloatingFrameLayout(Context context) {
        super(context);
    }

    public FloatingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        rootView = findViewById(R.id.root_view);

    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {


        // Orientation is read from the current resources, not from newConfig. rootView is found in
        // onFinishInflate, so this relies on the layout having been inflated. GONE also frees the
        // child's layout space.
        int orientation = getResources().getConfiguration().orientation;


        if (orientation == Configuration.ORIENTATION_PORTRAIT) {

            rootView.setVisibility(VISIBLE);
        } else {

            rootView.setVisibility(GONE);

        }
    }
}
