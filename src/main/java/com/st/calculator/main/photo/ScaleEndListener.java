/*
 * Animation listener that starts the button's endless spin once the shrink animation ends; start
 * and repeat events are ignored.
 */
package com.st.calculator.main.photo;

import android.view.animation.Animation;

class ScaleEndListener implements Animation.AnimationListener {
  final TakePhotoButton button;

  ScaleEndListener(TakePhotoButton button) {
    this.button = button;
  }

  @Override public void onAnimationStart(Animation animation) {

  }

  @Override public void onAnimationEnd(Animation animation) {
    button.startSpinning();
  }

  @Override public void onAnimationRepeat(Animation animation) {

  }
}
