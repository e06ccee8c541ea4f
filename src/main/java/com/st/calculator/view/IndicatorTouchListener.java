/*
 * Turns a short press on the page indicator into a page jump. ACTION_DOWN stores the press time
 * and x on the indicator's shared fields. ACTION_UP within 200 ms picks the slot the press fell in
 * and sets the pager's current item.
 */
package com.st.calculator.view;

import android.view.MotionEvent;
import android.view.View;

class IndicatorTouchListener implements View.OnTouchListener {

    final ViewPagerIndicator indicator;

    IndicatorTouchListener(ViewPagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                indicator.downTime = System.currentTimeMillis();
                indicator.downX = event.getX();
                // Returning true on down is what lets this listener receive the matching
                // ACTION_UP.
                return true;

            case MotionEvent.ACTION_UP:
                long time = System.currentTimeMillis() - indicator.downTime;
                // a quick press counts as a tap: jump to the item under the finger
                if (time < 200) {
                    int target = 0;
                    // Each dot sets a boundary at its x plus radius plus half the spacing, and
                    // target becomes the index after the last boundary left of the press, capped
                    // at the last dot. For example, dots at x 10 and 40 with radius 5 and spacing
                    // 20 give boundaries 25 and 55, so a press at 30 selects item 1.
                    for (int i = 0; i < indicator.dots.size(); i++) {
                        float left = indicator.dots.get(i).x + indicator.dotRadius + indicator.dotSpacing / 2;
                        if (left < indicator.downX) {
                            target = Math.min(i + 1, indicator.dots.size() - 1);
                        }
                    }
                    indicator.viewPager.setCurrentItem(target);
                }
                break;
        }
        // Up and every other action return false, so only the down event is consumed.
        return false;
    }
}
