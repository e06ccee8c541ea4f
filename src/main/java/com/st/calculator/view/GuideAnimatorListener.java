package com.st.calculator.view;

import android.animation.ValueAnimator;

import com.snail.utilsdk.DensityUtil;

/**
 * Moves the guide's dot up from its rest place by the animated value in dp, the gradient strip
 * trailing from the dot's centre down to where it started: a swipe-up hint.
 */
class GuideAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final KeyBoardGuideView view;

    GuideAnimatorListener(KeyBoardGuideView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is in dp and is turned into pixels before it is used as an offset.
        int rise = DensityUtil.dp2px((Float) animation.getAnimatedValue());
        // A rise of 0 puts the dot's top at guideBottom - guideSize; a rise of 30 px puts it 30 px
        // higher.
        view.circleRect.offsetTo(0, view.guideBottom - view.guideSize - rise);
        view.gradientRect.top = view.circleRect.centerY();
        // The strip's bottom stays at the dot's rest centre whatever the rise.
        view.gradientRect.bottom = view.guideBottom - view.guideSize / 2;
        view.invalidate();
    }
}
