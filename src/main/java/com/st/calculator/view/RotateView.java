/*
 * Image view that spins its drawable endlessly about its center, one full turn per 1000 ms at
 * constant speed, starting as soon as it is built.
 */
package com.st.calculator.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import calculator.photo.math.scientific.equation.converter.R;

public class RotateView extends AppCompatImageView {
    private Animation rotateAnimation;
    private int duration = 1000;

    public RotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation();
    }

    private void initAnimation() {
        setImageResource(R.drawable.gg);
        rotateAnimation = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(duration);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        // Keeps the last rotation applied once the animation is cleared or ends.
        rotateAnimation.setFillAfter(true);
        startAnimation(rotateAnimation);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Clearing before starting restarts the turn from 0 degrees on each visible call; hiding
        // clears it so the endless rotation stops.
        if (visibility == VISIBLE) {
            clearAnimation();
            startAnimation(rotateAnimation);
        } else {
            clearAnimation();
        }
    }
}
