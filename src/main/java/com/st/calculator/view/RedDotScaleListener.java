package com.st.calculator.view;

import android.animation.ValueAnimator;

/**
 * Pulses the dot: the animated value, 0.2 to 0.5, is its scale relative to twice its size.
 */
class RedDotScaleListener implements ValueAnimator.AnimatorUpdateListener {
    final RedDotView dot;

    RedDotScaleListener(RedDotView dot) {
        this.dot = dot;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this unboxing cast throws.
        float value = (float) animation.getAnimatedValue();
        // Doubling turns the 0.2 to 0.5 range into a scale of 0.4 to 1.0.
        dot.setScaleX(value * 2);
        dot.setScaleY(value * 2);
    }
}
