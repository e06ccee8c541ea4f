/*
 * Applies one TakePhotoButton state to the button's three image views and then tells the button's
 * StateListener the state was shown. setState posts one instance per change, so updates run in
 * order on the UI thread and the last one wins. Most states show the background and center images,
 * hide the status image, stop any background animation and pick drawables; LOADING instead starts
 * the scale-then-spin animation.
 */
package com.st.calculator.main.photo;

import android.view.View;

import calculator.photo.math.scientific.equation.converter.R;

class StateViewUpdater implements Runnable {
  final TakePhotoButton button;
  /**
   * Captured when posted, so a queued updater applies the state it was made for even if the button
   * has changed state since.
   */
  final TakePhotoButton.State state;

  StateViewUpdater(TakePhotoButton button, TakePhotoButton.State state) {
    this.button = button;
    this.state = state;
  }

  @Override public void run() {
    if (state == TakePhotoButton.State.MATH) {
      button.backgroundImage.setVisibility(View.VISIBLE);
      button.centerImage.setVisibility(View.VISIBLE);
      button.statusImage.setVisibility(View.GONE);

      button.backgroundImage.clearAnimation();
      button.backgroundImage.setImageResource(R.drawable.f7);
      button.centerImage.setImageDrawable(null);
    } else if (state == TakePhotoButton.State.CALORIE) {
      button.backgroundImage.setVisibility(View.VISIBLE);
      button.centerImage.setVisibility(View.VISIBLE);
      button.statusImage.setVisibility(View.GONE);

      button.backgroundImage.clearAnimation();
      button.backgroundImage.setImageResource(R.drawable.f7);
      button.centerImage.setImageResource(R.drawable.fd);
    } else if (state == TakePhotoButton.State.OCR) {
      button.backgroundImage.setVisibility(View.VISIBLE);
      button.centerImage.setVisibility(View.VISIBLE);
      button.statusImage.setVisibility(View.GONE);

      button.backgroundImage.clearAnimation();
      button.backgroundImage.setImageResource(R.drawable.f7);
      button.centerImage.setImageDrawable(null);
    } else if (state == TakePhotoButton.State.LOADING) {
      button.centerImage.setVisibility(View.VISIBLE);
      button.statusImage.setVisibility(View.GONE);

      button.startScaleAnimation();
      button.centerImage.setImageDrawable(null);
    } else if (state == TakePhotoButton.State.NET_ERROR) {
      button.backgroundImage.setVisibility(View.VISIBLE);
      button.statusImage.setVisibility(View.GONE);

      button.backgroundImage.clearAnimation();
      button.centerImage.setImageDrawable(null);
      button.backgroundImage.setImageResource(R.drawable.fa);
    } else if (state == TakePhotoButton.State.FAILURE) {
      button.backgroundImage.setVisibility(View.VISIBLE);
      button.centerImage.setVisibility(View.VISIBLE);
      button.statusImage.setVisibility(View.GONE);

      button.backgroundImage.clearAnimation();
      // Differs from MATH only in the background drawable.
      button.backgroundImage.setImageResource(R.drawable.f_);
      button.centerImage.setImageDrawable(null);
    } else if (state == TakePhotoButton.State.OK) {
      button.backgroundImage.setVisibility(View.VISIBLE);
      button.centerImage.setVisibility(View.VISIBLE);
      button.statusImage.setVisibility(View.GONE);

      button.backgroundImage.clearAnimation();
      button.backgroundImage.setImageResource(R.drawable.f7);
      // Sets the center drawable and fades it in over 300 ms.
      button.fadeInCenterImage();
    } else if (state == TakePhotoButton.State.REWORD_AD) {
      button.backgroundImage.setVisibility(View.VISIBLE);
      button.centerImage.setVisibility(View.VISIBLE);
      button.statusImage.setVisibility(View.GONE);

      button.backgroundImage.clearAnimation();
      button.backgroundImage.setImageResource(R.drawable.f8);
      button.centerImage.setImageDrawable(null);
    } else if (state == TakePhotoButton.State.PERMISSION_DENIED_MATH) {
      button.backgroundImage.setVisibility(View.VISIBLE);
      button.centerImage.setVisibility(View.VISIBLE);
      button.statusImage.setVisibility(View.VISIBLE);
      button.statusImage.setImageResource(R.drawable.g8);

      button.backgroundImage.clearAnimation();
      button.backgroundImage.setImageResource(R.drawable.f7);
      button.centerImage.setImageDrawable(null);
    } else if (state == TakePhotoButton.State.PERMISSION_DENIED_CALORIE) {
      button.backgroundImage.setVisibility(View.VISIBLE);
      button.centerImage.setVisibility(View.VISIBLE);
      button.statusImage.setVisibility(View.VISIBLE);
      button.statusImage.setImageResource(R.drawable.g8);

      button.backgroundImage.clearAnimation();
      button.backgroundImage.setImageResource(R.drawable.f7);
      button.centerImage.setImageResource(R.drawable.fd);
    } else if (state == TakePhotoButton.State.PERMISSION_DENIED_OCR) {
      button.backgroundImage.setVisibility(View.VISIBLE);
      button.centerImage.setVisibility(View.VISIBLE);
      button.statusImage.setVisibility(View.VISIBLE);
      button.statusImage.setImageResource(R.drawable.g8);

      button.backgroundImage.clearAnimation();
      button.backgroundImage.setImageResource(R.drawable.f7);
      button.centerImage.setImageDrawable(null);
    }
    // Reached for every state, including NET_OK, which has no branch above and changes no views.
    if (button.stateListener == null) {
      return;
    }
    button.stateListener.onStateShown(state);
  }
}
