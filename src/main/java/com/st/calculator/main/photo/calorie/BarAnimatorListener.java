/*
 * Copies each animated fill width from the running animator into the bar that BarUpdater targets,
 * then redraws it frame by frame.
 */
package com.st.calculator.main.photo.calorie;

import android.animation.ValueAnimator;

class BarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final BarUpdater updater;

    BarAnimatorListener(BarUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        updater.bar.progressWidth = (Float) valueAnimator.getAnimatedValue();
        updater.bar.invalidate();
    }
}
