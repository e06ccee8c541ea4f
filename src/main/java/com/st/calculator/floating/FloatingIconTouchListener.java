package com.st.calculator.floating;

import android.view.MotionEvent;
import android.view.View;

import unnamed.Analytics;

/**
 * implementation of the icon's drag/click function
 */
class FloatingIconTouchListener implements View.OnTouchListener {
    /**
     * Reads and writes the bubble's drag fields directly; the bubble's layoutParams must exist
     * before any touch arrives.
     */
    final FloatingBubble icon;

    FloatingIconTouchListener(FloatingBubble bubble) {
        this.icon = bubble;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Raw coordinates are screen based, so they stay steady while the window itself moves
        // under the finger.
        int action = motionEvent.getAction();
        float x = motionEvent.getRawX();
        float y = motionEvent.getRawY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                icon.downX = x;
                icon.downY = y;
                icon.startX = icon.layoutParams.x;
                icon.startY = icon.layoutParams.y;
                break;
            case MotionEvent.ACTION_MOVE:
                float offsetX = x - icon.downX;
                float offsetY = y - icon.downY;
                // Drag starts once the finger moves over 3px from the down point; smaller moves
                // are still a tap.
                if (!icon.isDragging && Math.sqrt(offsetX * offsetX + offsetY * offsetY) > 3) {
                    icon.isDragging = true;
                    icon.iconView.setAlpha(255);
                }
                if (icon.isDragging) {
                    // The new position is clamped to the bubble's min/max bounds, so the icon
                    // can't leave the screen area set in its constructor.
                    icon.layoutParams.x = (int) (icon.startX + offsetX);
                    icon.layoutParams.x = Math.max(icon.minX, icon.layoutParams.x);
                    icon.layoutParams.x = Math.min(icon.maxX, icon.layoutParams.x);
                    icon.layoutParams.y = (int) (icon.startY + offsetY);
                    icon.layoutParams.y = Math.max(icon.minY, icon.layoutParams.y);
                    icon.layoutParams.y = Math.min(icon.maxY, icon.layoutParams.y);

                    if (icon.rootView != null) {
                        icon.windowManager.updateViewLayout(icon.rootView, icon.layoutParams);
                    }
                } else {
                    // Moves below the drag threshold are not consumed.
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap is an up event within 10px on both axes of the down point, even after a
                // small drag.
                if (Math.abs(x - icon.downX) < 10 && Math.abs(y - icon.downY) < 10) {
                    // still click to expand the calculator
                    FloatingCalculator.show(icon.context);
                    icon.hideIconView();
                    // tell manager that I was just hidden
                    FloatingManager.getInstance().onIconClicked();
                    Analytics.trackIconClick();
                }
                // The final spot becomes the start for the next gesture.
                icon.lastX = icon.layoutParams.x;
                icon.startX = icon.layoutParams.x;
                icon.startY = icon.layoutParams.y;

                icon.alphaAnimator.start();
                icon.isDragging = false;
                icon.iconView.setAlpha(178);
                break;
            default:
                break;
        }
        return true;
    }
}
