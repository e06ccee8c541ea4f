/*
 * Slides the floating bubble toward a screen edge, one animation frame at a time. Each frame moves
 * layoutParams.x from startX by the animated value and pushes the new layout to the WindowManager.
 */
package com.st.calculator.floating;

import android.animation.ValueAnimator;

class SlideAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final FloatingBubble host;

    SlideAnimationListener(FloatingBubble host) {
        this.host = host;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (host.rootView == null) {
            return;
        }

        Float animFraction = (Float) animation.getAnimatedValue();

        // Released right of where the drag began, it moves right by the value times the distance
        // to the right edge, capped at maxX. Otherwise it moves left by the value times the
        // distance to minX, floored at minus half the icon size.
        if (host.lastX > host.initialX) {

            int width = (host.screenWidth - host.lastX);

            int dragDistance = (int) (animFraction * width);


            host.layoutParams.x = Math.min(host.maxX, host.startX + dragDistance);

            host.windowManager.updateViewLayout(host.rootView, host.layoutParams);


        } else {


            int w = host.lastX - host.minX;

            int dragDistance = Math.abs((int) (animFraction * w));


            host.layoutParams.x = Math.max(-host.iconSize / 2, host.startX - dragDistance);

            host.windowManager.updateViewLayout(host.rootView, host.layoutParams);


        }

    }
}
