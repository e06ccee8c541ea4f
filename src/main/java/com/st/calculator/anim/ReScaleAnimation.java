package com.st.calculator.anim;

import android.view.animation.ScaleAnimation;

/**
 * A press: scales from the start size to the end size and back again within its duration.
 */
public class ReScaleAnimation extends ScaleAnimation {

    public ReScaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        super(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        // The interpolator maps 0..0.5 onto 0..1 and 0.5..1 back onto 0, e.g. t = 0.75 gives 0.5.
        setInterpolator(t -> t < 0.5f ? t * 2 : (1 - t) * 2);
    }
}
