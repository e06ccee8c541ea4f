/*
 * Shows a scan-light image that slides down the view over and over while the view is visible. The
 * image is added as a full-width child, and setVisibility starts or stops a looping
 * TranslateAnimation on it through startScan and stopScan.
 */
package com.st.calculator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import calculator.photo.math.scientific.equation.converter.R;

public class ScanLightView extends FrameLayout implements Animation.AnimationListener {

    private ImageView lightImage;

    private Animation slideAnimation;

    /**
     * Runs on the thread that creates the view; stopScan clears all of its pending callbacks and
     * messages.
     */
    private Handler handler = new Handler();

    private int viewWidth;

    private int viewHeight;

    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScanLightView(Context context) {
        this(context, null);
    }

    public ScanLightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanLightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // FrameLayout skips onDraw by default; this turns drawing back on.
        setWillNotDraw(false);
        lightImage = new ImageView(getContext());
        lightImage.setImageResource(R.drawable.gy);
        lightImage.setAdjustViewBounds(true);
        // Full width with the height set by the image's aspect ratio, since setAdjustViewBounds is
        // on.
        addView(lightImage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        linePaint.setStrokeWidth(1f);
        linePaint.setColor(Color.parseColor("#6645caba"));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any state other than VISIBLE, whether INVISIBLE or GONE, stops the animation.
        if (visibility == VISIBLE) {
            startScan();
        } else {
            stopScan();
        }
    }

    public void stopScan() {
        // Clearing the animation puts the image back at its laid-out position.
        lightImage.clearAnimation();
        lightImage.setRotation(0);
        handler.removeCallbacksAndMessages(null);
    }


    public void startScan() {
        // The animation is built once and reused, so calling startScan again restarts the same
        // animation.
        if (slideAnimation == null) {
            // Offsets are fractions of the image's own height. For example, a 300 px tall image
            // moves from -30 px to 240 px.
            slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.1f,
                    Animation.RELATIVE_TO_SELF, 0.8f);
            // Repeats forever at a constant speed, jumping back to the start each cycle; only
            // stopScan ends it.
            slideAnimation.setRepeatCount(Animation.INFINITE);
            slideAnimation.setDuration(2000);
            slideAnimation.setInterpolator(new LinearInterpolator());
            slideAnimation.setRepeatMode(Animation.RESTART);
            slideAnimation.setAnimationListener(this);
        }
        lightImage.startAnimation(slideAnimation);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
