package com.st.calculator.main.keyboard;

import android.animation.ValueAnimator;
import android.support.v4.math.MathUtils;

/**
 * Drives the fade-in color: progress p in 0..1 moves currentColor from baseColor toward
 * targetColor, for example p = 0.5 gives the midpoint of the two.
 */
class FadeInUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final KeyHighlightDrawable drawable;

	FadeInUpdateListener(KeyHighlightDrawable drawable){
		this.drawable = drawable;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {

		// Updates are ignored once the key is released, so a cancelled fade-in cannot overwrite
		// the fade-out.
		if (drawable.active) {
			drawable.progress = (float) valueAnimator.getAnimatedValue();
			// The final frame at progress 1 is skipped, so currentColor stays at the last
			// interpolated value and never reaches targetColor exactly.
			if (drawable.progress < 1) {
				// The clamp matters only below 0, because progress at or above 1 is skipped above.
				// For example, 0.25 gives a color a quarter of the way toward targetColor.
				drawable.currentColor = (int) drawable.colorEvaluator.evaluate(MathUtils.clamp(drawable.progress, 0, 1), drawable.baseColor, drawable.targetColor);
				drawable.invalidateSelf();
			}

		}
	}
}
