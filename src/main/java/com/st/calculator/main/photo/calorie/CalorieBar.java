/*
 * Draws a rounded translucent track with a rounded, gradient-filled bar over it. BarUpdater and
 * BarAnimatorListener set the bar's width through the package-visible progressWidth and animator
 * fields. The sizes come from onSizeChanged, so setProgress posts its work to the view's queue and
 * the width is computed from barWidth when the task runs, not when it is called.
 */
package com.st.calculator.main.photo.calorie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class CalorieBar extends View {
    private Paint backgroundPaint;
    /**
     * Pixel width of the fill, from 0 to barWidth. BarUpdater and BarAnimatorListener write it,
     * and only onDraw reads it.
     */
    float progressWidth;
    private float progressHeight;
    float barWidth;
    private float barHeight;

    private Paint progressPaint;
    private LinearGradient gradient;

    private int startColor = 0xFFF1A400;
    private int endColor = 0xFFFF3333;
    /**
     * The fill animation in flight, kept so that a new update or a detach can cancel it.
     */
    ValueAnimator animator;

    public CalorieBar(Context context) {
        this(context, null);
    }

    public CalorieBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalorieBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(0x33000000);
        backgroundPaint.setStrokeWidth(8);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint();
        progressPaint.setColor(0xFFF1A400);
        progressPaint.setStrokeWidth(8);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.FILL);

        gradient = new LinearGradient(0, 0, progressWidth, progressHeight, startColor, endColor, Shader.TileMode.CLAMP);
    }

    public void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        // Before the first layout, barWidth and barHeight are still 0, and onSizeChanged rebuilds
        // a sized gradient from the stored colors.
        gradient = new LinearGradient(0, 0, barWidth, barHeight, startColor, endColor, Shader.TileMode.CLAMP);
    }

    public void setProgress(float progress, float max, boolean anim) {
        // Example: progress 300 with max 600 on a 400-px track ends with a 200-px fill.
        post(new BarUpdater(this, progress, max, anim));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RectF backgroundRect = new RectF(0, 0, barWidth, barHeight);
        canvas.drawRoundRect(backgroundRect, 5, 5, backgroundPaint);

        // The gradient spans the whole track, so a half fill shows only the first half of the
        // color range.
        progressPaint.setShader(gradient);
        RectF progressRect = new RectF(0, 0, progressWidth, progressHeight);
        canvas.drawRoundRect(progressRect, 5, 5, progressPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The track size excludes padding, and the fill always takes the full track height.
        barWidth = w - getPaddingLeft() - getPaddingRight();
        barHeight = h - getPaddingTop() - getPaddingBottom();
        progressHeight = barHeight;
        gradient = new LinearGradient(0, 0, barWidth, barHeight, startColor, endColor, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Keeps frame updates from reaching a detached view. Nulling the field lets the next
        // BarUpdater skip the cancel.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
