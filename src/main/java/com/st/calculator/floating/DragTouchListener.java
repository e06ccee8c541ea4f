/*
 * Drags the floating calculator window with the finger. On press it stores the finger and window
 * origins in the calculator's shared fields. Each move applies the finger's offset from those
 * origins, clamped to the calculator's bounds. Press and release swap the content background.
 */
package com.st.calculator.floating;

import android.view.MotionEvent;
import android.view.View;

import calculator.photo.math.scientific.equation.converter.R;

class DragTouchListener implements View.OnTouchListener {
    final FloatingCalculator calculator;

    DragTouchListener(FloatingCalculator calculator) {
        this.calculator = calculator;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Raw coordinates are relative to the screen, so they stay steady while the window moves
        // under the finger.
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                calculator.touchStartX = x;
                calculator.touchStartY = y;
                calculator.windowStartX = calculator.layoutParams.x;
                calculator.windowStartY = calculator.layoutParams.y;

                calculator.contentView.setBackgroundResource(R.drawable.hk);

                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = calculator.touchStartX - x, deltaY = calculator.touchStartY - y;
                // Moves within 3 pixels of the press point are left unhandled, so jitter does not
                // shift the window; an offset of 2,2 gives about 2.8 and is ignored.
                if (Math.sqrt(deltaX * deltaX + deltaY * deltaY) > 3) {
                    // Example: window x 100 and finger moved from 300 to 250 gives deltaX 50, so x
                    // becomes 50 before clamping.
                    calculator.layoutParams.x = (int) (calculator.windowStartX - deltaX);

                    //限制左右不能超出屏幕
                    calculator.layoutParams.x = Math.max(calculator.minX, calculator.layoutParams.x);
                    calculator.layoutParams.x = Math.min(calculator.maxX, calculator.layoutParams.x);


                    calculator.layoutParams.y = (int) (calculator.windowStartY - deltaY);
                    //限制上下不能超出屏幕
                    calculator.layoutParams.y = Math.max(0, calculator.layoutParams.y);
                    calculator.layoutParams.y = Math.min(calculator.maxY, calculator.layoutParams.y);

                    calculator.windowManager.updateViewLayout(FloatingCalculator.instance,
                            calculator.layoutParams);
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                calculator.contentView.setBackgroundResource(R.drawable.hl);
                break;
        }

        return true;
    }
}
