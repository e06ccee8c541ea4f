/*
 * TextSwitcher whose text changes fade and slide vertically. Two TextViews are inflated from one
 * layout and kept in textViews, so style and color calls reach the hidden child as well as the
 * shown one. The in and out sets each pair an alpha fade with a SlideAnimation that moves a view
 * by the switcher's height, so the old text leaves as the new text arrives.
 */
package com.st.calculator.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import calculator.photo.math.scientific.equation.converter.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextStyler;

public class OutTextSwitcher extends TextSwitcher {
    /**
     * Holds both children so style calls reach each one; a ViewSwitcher accepts no more than two.
     */
    private List<TextView> textViews = new ArrayList<>();
    private SlideAnimation inAnimation;
    private SlideAnimation outAnimation;

    public OutTextSwitcher(Context context) {
        this(context, null);
    }

    public OutTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }


    private void setupViews() {
        textViews.add(createTextView());
        textViews.add(createTextView());
        setInAnimation(createInAnimation());
        setOutAnimation(createOutAnimation());
    }

    private SlideAnimation createSlideAnimation(boolean in, boolean down) {
        SlideAnimation slide = new SlideAnimation(in, down);
        slide.setDuration(1200L);
        slide.setFillAfter(false);
        slide.setInterpolator(new AccelerateInterpolator());
        return slide;
    }


    private TextView createTextView() {
        // Inflated with a null parent, so the params normally come back null and the fallback
        // below applies.
        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.al, null);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();

        if (params == null) {
            params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER_VERTICAL;
        }

        addView(textView, params);
        return textView;
    }

    public void setTextStyle(int color, float shadow, int unit, float textSize) {
        for (TextView textView : textViews) {
            textView.setTextSize(unit, textSize);
            TextStyler.of(textView).setShadow(color, shadow).setLayer(1);
        }
    }

    public void setTextColor(int textColor) {
        for (TextView view : textViews) {
            view.setTextColor(textColor);
        }
    }

    public CharSequence getCurrentText() {
        // The cast holds because every child is a TextView added through createTextView.
        return ((TextView) getCurrentView()).getText();
    }


    public AnimationSet createInAnimation() {
        // Here the incoming argument is true. It makes the view start one height above and settle
        // at 0.
        inAnimation = createSlideAnimation(true, true);

        // With true, the children use the set's interpolator instead of their own.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0, 1));
        set.addAnimation(inAnimation);
        // An AnimationSet pushes its duration down to its children, so both the fade and the slide
        // run 500 ms instead of the 1200 ms set in createSlideAnimation.
        set.setDuration(SlideAnimation.DEFAULT_DURATION);
        return set;
    }


    public AnimationSet createOutAnimation() {
        // Same downward flag as the in animation, so the old text leaves in the direction the new
        // text travels.
        outAnimation = createSlideAnimation(false, true);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(1, 0));
        set.addAnimation(outAnimation);
        set.setDuration(SlideAnimation.DEFAULT_DURATION);
        return set;
    }

    /**
     * Slides the view vertically by its own height. The direction is set by downward, and incoming
     * chooses between coming in and going out.
     */
    class SlideAnimation extends Animation {
        static final long DEFAULT_DURATION = 500L;
        final boolean incoming;
        final boolean downward;

        private float height;
        private float width;
        private Camera camera;

        public SlideAnimation(boolean incoming, boolean down) {
            this.incoming = incoming;
            downward = down;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // Animation has no getHeight or getWidth, so these resolve to the enclosing
            // OutTextSwitcher; the slide distance is the switcher's size, not the initialize
            // arguments.
            this.height = getHeight();
            this.width = getWidth();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final float pivotX = width;
            final float pivotY = height;
            final Camera camera = this.camera;

            final Matrix matrix = t.getMatrix();
            // Flips the sign of the offset, giving the opposite vertical direction when downward
            // is false.
            int mul = downward ? 1 : -1;
            // Save and restore leave the camera unchanged between frames, so each frame starts
            // from zero.
            camera.save();
            // With height 100, an incoming view is at -75 when t is 0.25 and reaches 0 at t 1; an
            // outgoing view is at 25 at t 0.25 and reaches 100 at t 1.
            if (incoming) {
                camera.translate(0.0f, mul * height * (interpolatedTime - 1.0f), 0.0f);
            } else {
                camera.translate(0.0f, mul * height * interpolatedTime, 0.0f);
            }
            camera.getMatrix(matrix);
            camera.restore();

            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }
    }
}
