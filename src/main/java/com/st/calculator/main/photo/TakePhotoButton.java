/*
 * A FrameLayout capture button whose looks follow a State. setState stores the new state and posts
 * a StateViewUpdater to change the child images, clicks report the current state to the
 * StateListener, and the loading look chains a shrink animation into an endless spin through
 * ScaleEndListener.
 */
package com.st.calculator.main.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import calculator.photo.math.scientific.equation.converter.R;

import com.st.calculator.anim.ReScaleAnimation;

public class TakePhotoButton extends FrameLayout implements View.OnClickListener {
  /**
   * Package-private so StateViewUpdater can change it directly.
   */
  ImageView backgroundImage;
  /**
   * This button's own center image; StateViewUpdater and the reward animators reach it through
   * the button.
   */
  public ImageView centerImage;
  ImageView statusImage;
  /**
   * Null until the first setState, so an early click reports null.
   */
  private State state;
  private ReScaleAnimation scaleAnimation;
  private Animation.AnimationListener animationListener = new ScaleEndListener(this);
  private AlphaAnimation fadeAnimation;
  StateListener stateListener;
  private RotateAnimation rotateAnimation;

  public enum State {
    MATH, CALORIE, OCR, LOADING, NET_ERROR, FAILURE, REWORD_AD, OK, NET_OK, PERMISSION_DENIED_MATH,
    PERMISSION_DENIED_CALORIE,
    PERMISSION_DENIED_OCR;
  }

  public TakePhotoButton(Context context) {
    super(context);
  }

  public TakePhotoButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TakePhotoButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public TakePhotoButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * The child views are looked up here, which runs only when the button is inflated from XML;
   * built in code, the image fields stay null.
   */
  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    backgroundImage = findViewById(R.id.btn_bg);
    centerImage = findViewById(R.id.btn_img);
    statusImage = findViewById(R.id.btn_status);
    setOnClickListener(this);
  }

  public void setStateListener(StateListener lt) {
    stateListener = lt;
  }

  @Override public void onClick(View v) {
    if (stateListener == null) {
      return;
    }
    stateListener.onStateClick(state);
  }

  public State getState() {
    return state;
  }

  public void setState(State state) {
    // A repeated state is ignored, so setting LOADING twice does not restart its animation.
    if (this.state == state) {
      return;
    }
    this.state = state;
    // The field changes at once, but view changes wait for the UI thread queue.
    post(new StateViewUpdater(this, state));
  }

  final void fadeInCenterImage() {
    centerImage.setImageResource(R.drawable.gi);
    centerImage.clearAnimation();
    if (fadeAnimation == null) {
      // Alpha 0 to 1 over 300 ms, built once and reused.
      fadeAnimation = new AlphaAnimation(0, 1);
      fadeAnimation.setDuration(300);
    }
    centerImage.startAnimation(fadeAnimation);
  }

  final void startScaleAnimation() {
    backgroundImage.clearAnimation();
    if (scaleAnimation == null) {
      // Shrinks from full size to 80% around the center over 300 ms; its listener starts the spin
      // when it ends.
      scaleAnimation = new ReScaleAnimation(1, 0.8f, 1, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
          Animation.RELATIVE_TO_SELF, 0.5f);
      scaleAnimation.setDuration(300);
      scaleAnimation.setAnimationListener(animationListener);
    }
    backgroundImage.startAnimation(scaleAnimation);
  }

  final void startSpinning() {
    if (rotateAnimation == null) {
      // One full turn per second at constant speed, repeating until clearAnimation is called on
      // the background, as most other states do.
      rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
          Animation.RELATIVE_TO_SELF, 0.5f);
      rotateAnimation.setDuration(1000);
      rotateAnimation.setRepeatMode(Animation.RESTART);
      rotateAnimation.setRepeatCount(Animation.INFINITE);
      rotateAnimation.setInterpolator(new LinearInterpolator());
    }
    backgroundImage.clearAnimation();
    // The spinner drawable replaces the background image before rotating.
    backgroundImage.setImageResource(R.drawable.f9);
    backgroundImage.startAnimation(rotateAnimation);
  }

  public interface StateListener {
    void onStateShown(State state);

    void onStateClick(State state);
  }
}
