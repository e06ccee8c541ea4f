/*
 * View that draws a rectangle over its normal content: draw lets View paint first, then fills the
 * bounds rect with the paint.
 */
package com.st.calculator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ColorIndicatorItem extends View {

    private float indicatorAlpha = 0.7f;
    private float indicatorScale = 1f;
    private Paint paint = new Paint();
    /**
     * Package-visible and empty at first, so the rectangle covers no area until its edges are set.
     */
    Rect bounds = new Rect();

    public ColorIndicatorItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorIndicatorItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.drawRect(bounds,paint);
    }
}
