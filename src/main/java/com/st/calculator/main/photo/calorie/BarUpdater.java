/*
 * Runs on the bar's UI queue to turn a value and a maximum into a pixel fill width, which is
 * either set at once or animated from zero.
 */
package com.st.calculator.main.photo.calorie;

import android.animation.ValueAnimator;

class BarUpdater implements Runnable {
    final float value;
    final float max;
    final boolean animate;
    final CalorieBar bar;

    BarUpdater(CalorieBar bar, float value, float max, boolean animate) {
        this.bar = bar;
        this.value = value;
        this.max = max;
        this.animate = animate;
    }

    @Override
    public void run() {
        // Clamps the ratio to 0..1. For example, value 900 with max 600 gives 1.5, which is cut to
        // 1 for a full bar.
        float progress = Math.min(Math.max(0, value / max), 1);
        // A row rebound while its bar still animates stops the old fill, so it cannot overwrite this one.
        if (bar.animator != null) {
            bar.animator.cancel();
        }
        if (animate) {
            // Always starts from 0, so a rebound row regrows from empty over 1500 ms.
            bar.animator = ValueAnimator.ofFloat(0, bar.barWidth * progress);
            bar.animator.setDuration(1500);
            bar.animator.addUpdateListener(new BarAnimatorListener(this));
            bar.animator.start();
        } else {
            bar.progressWidth = progress * bar.barWidth;
            bar.invalidate();
        }
    }
}
