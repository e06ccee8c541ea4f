/*
 * Update listener that shifts its RedDotView sideways by the animated value times the dot's width,
 * doing nothing while the dot is hidden.
 */
package com.st.calculator.view;

import android.animation.ValueAnimator;
import android.view.View;

class RedDotTranslateListener implements ValueAnimator.AnimatorUpdateListener {
    final RedDotView dot;

    RedDotTranslateListener(RedDotView dot) {
        this.dot = dot;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // E.g. value 1.1 and width 20 give a 22 px translation.
        if (dot.getVisibility() == View.VISIBLE)
            dot.setTranslationX(value * dot.getWidth());
    }
}
