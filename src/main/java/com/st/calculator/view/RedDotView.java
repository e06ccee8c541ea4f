/*
 * Image view that pulses while visible, using two looping keyframe animators of 3.6 s each whose
 * updates go to a translate listener and a scale listener. Visibility changes start or cancel
 * them, and attaching re-applies the current visibility to restart them after a detach.
 */
package com.st.calculator.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

public class RedDotView extends AppCompatImageView {
    private ValueAnimator.AnimatorUpdateListener translateListener = new RedDotTranslateListener(this);
    private ValueAnimator.AnimatorUpdateListener scaleListener = new RedDotScaleListener(this);
    private ValueAnimator translateAnimator;
    private ValueAnimator scaleAnimator;

    public RedDotView(Context context) {
        super(context);
        // Built in code no inflation follows, so the animators are made here.
        onFinishInflate();
    }

    public RedDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Nine keyframes over 3600 ms give eight 450 ms steps: the value swings between 1 and 1.1
        // three times, then holds at 1 for the last 900 ms.
        translateAnimator = ValueAnimator.ofFloat(1, 1.1f, 1, 1.1f, 1, 1.1f, 1, 1, 1);
        // Swings between 0.2 and 0.5, then holds at 0.3 for the last 900 ms before each restart.
        scaleAnimator = ValueAnimator.ofFloat(0.3f, 0.2f, 0.5f, 0.2f, 0.5f, 0.2f, 0.3f, 0.3f, 0.3f);
        translateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        translateAnimator.setRepeatMode(ValueAnimator.RESTART);

        scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimator.setRepeatMode(ValueAnimator.RESTART);

        translateAnimator.setDuration(3600);
        scaleAnimator.setDuration(3600);

        translateAnimator.setInterpolator(new LinearInterpolator());
        scaleAnimator.setInterpolator(new LinearInterpolator());

        translateAnimator.addUpdateListener(translateListener);
        scaleAnimator.addUpdateListener(scaleListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs the override below, so the scale loop cancelled on detach starts again if the view
        // is still visible.
        setVisibility(getVisibility());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The looping animators would otherwise run on and hold the view; attach starts them again.
        translateAnimator.cancel();
        scaleAnimator.cancel();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Needs the animators built in onFinishInflate; only the scale animator is started here.
        if (visibility == VISIBLE) {
            scaleAnimator.start();
        } else {
            translateAnimator.cancel();
            scaleAnimator.cancel();
        }
    }
}
