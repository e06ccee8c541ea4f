/*
 * A HorizontalScrollView that notes whether the current touch has moved more than 10 px from where
 * it went down and keeps that in dragging. Every event is still passed to the default scrolling.
 */
package com.st.calculator.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class HistoryHorizontalScrollView extends HorizontalScrollView {
    private float downX;
    private float downY;
    private boolean dragging;

    public HistoryHorizontalScrollView(Context context) {
        super(context);
    }

    public HistoryHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HistoryHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Raw screen coordinates, so the distance does not change as the content scrolls under the
        // finger.
        float x = motionEvent.getRawX();
        float y = motionEvent.getRawY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - downX;
                float dy = y - downY;
                // Straight-line distance must exceed 10 px; e.g. dx 6 and dy 8 give exactly 10,
                // which does not yet count.
                if (!dragging && Math.sqrt(dx * dx + dy * dy) > 10) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Cleared on release so the next gesture starts as not dragging.
                dragging = false;
                break;
            default:
                break;
        }
        // The flag never changes the return value, so scrolling behaves like a plain
        // HorizontalScrollView.
        return super.onTouchEvent(motionEvent);
    }
}
