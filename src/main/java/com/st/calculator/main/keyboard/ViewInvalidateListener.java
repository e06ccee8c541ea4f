/*
 * Redraws the key view on every frame of each animator it has been added to.
 */
package com.st.calculator.main.keyboard;

import android.animation.ValueAnimator;

class ViewInvalidateListener implements ValueAnimator.AnimatorUpdateListener {

	final KeyItemView view;

	ViewInvalidateListener(KeyItemView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		view.invalidate();
	}
}
