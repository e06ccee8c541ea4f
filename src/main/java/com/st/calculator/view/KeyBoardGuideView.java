/*
 * Draws a small guide shape: a gradient rect, a filled circle and, when flagged, a half-disc, all
 * in one resource colour. Its visibility follows the shared guide state, showing only while the
 * guide has not been shown. Becoming visible starts an endless 1→45 animator whose frames go to
 * GuideAnimatorListener. Detaching cancels the animator, and attaching restarts it through
 * setVisibility.
 */
package com.st.calculator.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import calculator.photo.math.scientific.equation.converter.R;

import com.snail.utilsdk.DensityUtil;

import unnamed.DataManager;
import unnamed.StateObserver;

public class KeyBoardGuideView extends View implements StateObserver.StateListener {


    /**
     * Pixel sizes from 30 dp and 150 dp; the circle fills a guideSize square whose bottom edge
     * sits at guideBottom.
     */
    int guideSize;
    int guideBottom;
    Paint circlePaint;
    Paint gradientPaint;
    Rect circleRect = new Rect();
    RectF arcRect = new RectF();
    Rect gradientRect = new Rect();


    /**
     * Package-visible flag; onDraw draws the upper half of arcRect only while it is true.
     */
    boolean showArc;

    public KeyBoardGuideView(Context context) {
        super(context);
        // Built in code no inflation follows, so the paints and the animator are made here.
        onFinishInflate();
    }

    public KeyBoardGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyBoardGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        guideSize = DensityUtil.dp2px(30f);
        guideBottom = DensityUtil.dp2px(150f);

        circleRect.left = 0;
        circleRect.right = guideSize;
        // For example, if dp2px returns 90 and 450, the circle's square spans top 360 to bottom
        // 450, centred at x 45.
        circleRect.top = guideBottom - guideSize;
        circleRect.bottom = guideBottom;

        gradientRect.left = 0;
        gradientRect.right = guideSize;

        circlePaint = new Paint();
        circlePaint.setColor(getResources().getColor(R.color.cv));
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
        gradientPaint.setDither(true);

        // The gradient runs from the circle colour at (0, guideSize/2) to transparent at
        // (guideSize/2, guideBottom - guideSize/2), and CLAMP keeps the end colours beyond that
        // span.
        gradientPaint.setShader(new LinearGradient(0, guideSize / 2, guideSize / 2, guideBottom - guideSize / 2, getResources().getColor(R.color.cv), Color.TRANSPARENT, Shader.TileMode.CLAMP));
        // The animator must exist before addListener below, because passing true there can call
        // onChanged at once, and setVisibility uses animator.
        animator = ValueAnimator.ofFloat(1, 45f);
        // Loops linearly from 1 to 45 every 1500 ms, restarting each time, until cancelled.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(1500);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(updateListener);
        DataManager.getInstance().getGuideState().addListener(this,true);
    }

    @Override
    public void onChanged() {
        // GONE once the guide has been shown, which also cancels the animator through
        // setVisibility.
        setVisibility(!DataManager.getInstance().getGuideState().isGuideShown()?VISIBLE:GONE);
    }


    private ValueAnimator animator;
    private ValueAnimator.AnimatorUpdateListener updateListener = new GuideAnimatorListener(this);

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            animator.start();
        } else {
            animator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the animation that a detach stopped, if the guide is still visible.
        setVisibility(getVisibility());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The endless animator would otherwise run on and hold the view and its screen.
        animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Order sets layering: gradient first, the circle over it, then the arc on top.
        canvas.drawRect(gradientRect, gradientPaint);
        canvas.drawCircle(circleRect.centerX(), circleRect.centerY(), circleRect.width() / 2, circlePaint);
        if (showArc) {
            canvas.drawArc(arcRect, 180, 180, true, circlePaint);
        }
    }
}
