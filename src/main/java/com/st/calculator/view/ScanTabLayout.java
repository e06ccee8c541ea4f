/*
 * Shows a row of tab views and centers the selected one by translating the whole layout
 * horizontally. onLayout records, for each child, the shift that puts its center on the layout's
 * center. selectChild marks one child selected and recolors its text. scrollToChild jumps to the
 * recorded shift, while animateToChild animates to it and blends the text colors of the new and
 * previous tabs. The current and previous selections are kept in focusedView and unfocusedView,
 * which the animation reads.
 */
package com.st.calculator.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import calculator.photo.math.scientific.equation.converter.R;

import java.util.HashMap;
import java.util.Map;

public class ScanTabLayout extends LinearLayoutCompat implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Translation that centers each child, keyed by the child view and refreshed on every layout.
     */
    private Map<View, Integer> centerOffsets = new HashMap<>();

    private int selectedColor;

    private int unselectedColor;

    private ArgbEvaluator colorEvaluator = new ArgbEvaluator();


    public ScanTabLayout(Context context) {
        super(context);
    }

    public ScanTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read here, so the colors are only set for instances inflated from XML.
        selectedColor = getResources().getColor(R.color.eq);
        unselectedColor = getResources().getColor(R.color.er);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View activeView = null;
        int center = getWidth() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // For example, with a 600 px wide layout and a child at left 400 and width 100, the
            // offset is 300 - 450 = -150, shifting the row 150 px left.
            int centerOffset = center - (child.getLeft() + child.getWidth() / 2);
            if (child.isSelected()) {
                activeView = child;
            }
            centerOffsets.put(child, centerOffset);
        }
        // With nothing selected yet, the first child is selected and centered without animation.
        if (activeView == null && getChildCount() > 0) {
            scrollToChild(getChildAt(0));
        }
    }

    /**
     * Tab selected before the latest selectChild call; the animation fades it to the unselected
     * color.
     */
    View unfocusedView;

    View focusedView;

    public boolean selectChild(View child) {
        View activeChild = null;
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView == child) {
                activeChild = childView;
            }
        }
        // Views that are not direct children are ignored and nothing changes.
        if (activeChild == null) {
            return false;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView == activeChild) {
                childView.setSelected(true);
                tintView(childView, selectedColor);
                // Selecting the tab that is already selected makes both fields point to it;
                // onAnimationUpdate skips it as the old tab in that case.
                unfocusedView = focusedView;
                focusedView = childView;
            } else {
                childView.setSelected(false);
                tintView(childView, unselectedColor);
            }
            // Repeats the selected state set in the branch above, giving the same result.
            childView.setSelected(childView == activeChild);

        }
        return true;
    }

    public void scrollToChild(View child) {
        Integer centerOffset = getCenterOffset(child);
        if (centerOffset == null) {
            return;
        }
        setTranslationX(centerOffset);
    }

    private Integer getCenterOffset(View child) {
        // Looking up the offset also selects the child, so callers change the selection as a side
        // effect.
        if (!selectChild(child)) {
            return null;
        }
        Integer centerOffset = centerOffsets.get(child);
        if (centerOffset == null) {
            return null;
        }
        return centerOffset;
    }

    ValueAnimator scrollAnimator;

    float startX = 0;

    float currentX = 0;

    float targetX = 0;

    public void animateToChild(View child) {
        Integer centerOffset = getCenterOffset(child);
        if (centerOffset == null) {
            return;
        }
        // Cancelling before restarting lets a new target start from the current translation rather
        // than from the old target.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        } else {
            scrollAnimator = new ValueAnimator();
            scrollAnimator.setFloatValues(0.0f, 1.0f);
            scrollAnimator.setDuration(300);
            scrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            scrollAnimator.addUpdateListener(this);
        }
        // Starting from the current translation keeps the motion smooth when a running animation
        // is interrupted.
        currentX = getTranslationX();
        startX = currentX;
        targetX = centerOffset;
        scrollAnimator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = animation.getAnimatedFraction();
        // Linear blend of the translation. For example, start 0, target -150 at fraction 0.5 gives
        // -75.
        currentX = startX + ((targetX - startX) * progress);
        setTranslationX(currentX);
        if (focusedView != null) {
            Log.e("滑动", "取得焦点");
            // The new tab moves from the unselected to the selected color; selectChild has already
            // set its final color, which this overrides each frame.
            int color = (int) colorEvaluator.evaluate(progress, unselectedColor, selectedColor);
            tintView(focusedView, color);
        }
        // The old tab blends the opposite way, using 1 - progress.
        if (unfocusedView != null && unfocusedView != focusedView) {
            Log.e("滑动", "失去焦点");
            int color = (int) colorEvaluator.evaluate(1 - progress, unselectedColor, selectedColor);
            tintView(unfocusedView, color);
        }
    }

    /**
     * Recolors TextViews and recurses into ViewGroups, so text nested at any depth is tinted;
     * other views are left unchanged.
     */
    private void tintView(View view, int tintColor) {
        if (view == null) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(tintColor);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tintView(group.getChildAt(i), tintColor);
            }
        }
    }
}
