/*
 * Animates the fade of a KeyHighlightDrawable. On each animator frame, unless the drawable is
 * active, it stores the animated value as progress, blends baseColor toward targetColor by that
 * value clamped to 0..1, and redraws.
 */
package com.st.calculator.main.keyboard;

import android.animation.ValueAnimator;
import android.support.v4.math.MathUtils;

class FadeOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final KeyHighlightDrawable owner;

    FadeOutUpdateListener(KeyHighlightDrawable drawable) {
        owner = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (!owner.active) {
            owner.progress = (Float) animation.getAnimatedValue();
            // A progress of zero or below keeps the last colour and skips the redraw.
            if (owner.progress > 0) {
                owner.currentColor = (Integer) owner.colorEvaluator.evaluate(MathUtils.clamp(owner.progress, 0f, 1f), owner.baseColor, owner.targetColor);
                owner.invalidateSelf();
            }
        }
    }
}
