/*
 * Turns touches on the bubble icon into either a drag that moves the overlay window or a tap that
 * opens the floating calculator. ACTION_DOWN saves the down point and start position in the
 * bubble. ACTION_MOVE writes clamped coordinates into the bubble's layoutParams and pushes them to
 * the WindowManager. ACTION_UP records the final position, starts the bubble's slide animator and
 * restores the idle alpha.
 */
package com.st.calculator.floating;

import android.view.MotionEvent;
import android.view.View;

import unnamed.Analytics;

/**
 * implementation of the icon's drag/click function
 */
class FloatingIconTouchListener implements View.OnTouchListener {
    final FloatingBubble bubble;

    FloatingIconTouchListener(FloatingBubble bubble) {
        this.bubble = bubble;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Raw screen coordinates are used because the window itself moves during a drag, so
        // coordinates relative to the view would shift under the finger.
        float x = motionEvent.getRawX();
        float y = motionEvent.getRawY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                bubble.downX = x;
                bubble.downY = y;
                bubble.startX = bubble.layoutParams.x;
                bubble.startY = bubble.layoutParams.y;
                break;
            case MotionEvent.ACTION_MOVE:
                float offsetX = x - bubble.downX;
                float offsetY = y - bubble.downY;
                // A drag begins only once the finger is more than 3 px from the down point; until
                // then move events return false.
                if (!bubble.isDragging && Math.sqrt(offsetX * offsetX + offsetY * offsetY) > 3) {
                    bubble.isDragging = true;
                    // ImageView.setAlpha(int) takes 0 to 255: 255 is fully opaque while dragging,
                    // and 178 after release is about 70 percent.
                    bubble.iconView.setAlpha(255);
                }
                if (bubble.isDragging) {
                    // New position is start plus finger offset, clamped to the bubble's bounds;
                    // e.g. start x 1020 and offset -200 give 820, and an offset of +300 is clamped
                    // to maxX.
                    bubble.layoutParams.x = (int) (bubble.startX + offsetX);
                    bubble.layoutParams.x = Math.max(bubble.minX, bubble.layoutParams.x);
                    bubble.layoutParams.x = Math.min(bubble.maxX, bubble.layoutParams.x);
                    bubble.layoutParams.y = (int) (bubble.startY + offsetY);
                    bubble.layoutParams.y = Math.max(bubble.minY, bubble.layoutParams.y);
                    bubble.layoutParams.y = Math.min(bubble.maxY, bubble.layoutParams.y);

                    if (bubble.rootView != null) {
                        bubble.windowManager.updateViewLayout(bubble.rootView, bubble.layoutParams);
                    }
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release within 10 px of the down point on both axes counts as a tap even if a
                // drag had already begun past 3 px.
                if (Math.abs(x - bubble.downX) < 10 && Math.abs(y - bubble.downY) < 10) {
                    // still click to expand the calculator
                    FloatingCalculator.show(bubble.context);
                    bubble.hideIconView();
                    // tell manager that I was just hidden
                    FloatingManager.getInstance().onIconClicked();
                    Analytics.trackIconClick();
                }
                // The animator starts on every release, tap or drag, and begins from the position
                // stored here.
                bubble.lastX = bubble.layoutParams.x;
                bubble.startX = bubble.layoutParams.x;
                bubble.startY = bubble.layoutParams.y;

                bubble.slideAnimator.start();
                bubble.isDragging = false;
                bubble.iconView.setAlpha(178);
                break;
            default:
                break;
        }
        return true;
    }
}
