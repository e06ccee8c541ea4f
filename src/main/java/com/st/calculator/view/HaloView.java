/*
 * Animated glowing dot that wanders inside the view. Each onDraw may step its position by speed
 * pixels in x and y, then draws one round, blurred white point there and invalidates again while
 * shown, so drawing itself drives the animation. Steps happen at most once per updateInterval
 * milliseconds. At each step, each direction has a changeChance-in-100 chance to flip, and a
 * direction also flips when the next step would reach an edge inset by half the stroke width.
 */
package com.st.calculator.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.snail.utilsdk.DensityUtil;
import calculator.photo.math.scientific.equation.converter.R;

import java.util.Random;

public class HaloView extends View {

    Paint paint;
    float strokeWidth;
    float blurRadius;
    /**
     * Center of the dot in view pixels; starts at 0,0 and is clamped into range on the first step.
     */
    float x, y;
    long lastUpdateTime;
    boolean movingRight;
    boolean movingDown;

    Random random = new Random();
    int updateInterval = 30;
    /**
     * Out of 100: the default 1 gives each direction a 1% chance to flip per step; 100 or more
     * flips every step, and 0 or less never does.
     */
    int changeChance = 1;
    int speed = 1;

    public HaloView(Context context) {
        super(context);
        initAttributes(null);
    }

    public HaloView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public HaloView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public HaloView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, the default values given below
        // are used.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.HaloView);
        blurRadius  = ta.getDimension(R.styleable.HaloView_haloBlurRadius, DensityUtil.dpToPx(12f));
        strokeWidth = ta.getDimension(R.styleable.HaloView_haloLineWidth, DensityUtil.dpToPx(18f));
        updateInterval = ta.getInt(R.styleable.HaloView_haloInterval, updateInterval);
        speed = ta.getInt(R.styleable.HaloView_haloSpeed, speed);
        changeChance = ta.getInt(R.styleable.HaloView_haloTurnChance, changeChance);
        ta.recycle();
        // The blur mask filter is drawn in software, since hardware-accelerated canvases on older
        // Android versions ignore mask filters.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        movingRight = random.nextBoolean();
        movingDown = random.nextBoolean();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);

        BlurMaskFilter maskFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.INNER);
        paint.setMaskFilter(maskFilter);
        // Starts the paint at the view's own alpha, e.g. a getAlpha of 0.5 gives (int) 127.5,
        // which is 127.
        setHaloAlpha((int) (getAlpha() * 255));
    }


    public void setHaloAlpha(int alpha) {
        paint.setAlpha(alpha);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the round dot inside the view, e.g. a width of 200 px
        // and a stroke of 36 px give x limits of 18 to 182.
        float xLimitMax = getWidth() - paint.getStrokeWidth() / 2f;
        float xLimitMin = paint.getStrokeWidth() / 2f;
        float yLimitMax = getHeight() - paint.getStrokeWidth() / 2f;
        float yLimitMin = paint.getStrokeWidth() / 2f;

        long currentTime = System.currentTimeMillis();
        if (currentTime - lastUpdateTime > updateInterval) {
            if (random.nextInt(100) < changeChance) {
                movingRight = !movingRight;
            }
            if (random.nextInt(100) < changeChance) {
                movingDown = !movingDown;
            }
            // The bounce check looks one step ahead: with speed 1 at x 181.5 and a limit of 182,
            // 182.5 is at least 182, so the dot turns left before it moves.
            if (movingRight) {
                if (x + speed >= xLimitMax) {
                    movingRight = false;
                }
            } else {
                if (x - speed <= xLimitMin) {
                    movingRight = true;
                }
            }
            if (movingDown) {
                if (y + speed >= yLimitMax) {
                    movingDown = false;
                }
            } else {
                if (y - speed <= yLimitMin) {
                    movingDown = true;
                }
            }
            x = x + (movingRight ? speed : -speed);
            y = y + (movingDown ? speed : -speed);
            // Clamping pulls the dot back inside when the view shrinks and on the first step from
            // 0,0.
            x = Math.max(xLimitMin, x);
            x = Math.min(xLimitMax, x);
            y = Math.max(yLimitMin, y);
            y = Math.min(yLimitMax, y);
            lastUpdateTime = currentTime;
        }
        canvas.save();
        canvas.translate(x, y);
        canvas.drawPoint(0, 0, paint);
        canvas.restore();
        // Redrawing only while shown stops the loop whenever the view or an ancestor is not
        // visible.
        if (isShown()) invalidate();
    }
}
