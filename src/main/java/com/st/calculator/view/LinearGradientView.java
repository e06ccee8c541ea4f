/*
 * Fills the view with a corner-to-corner two-colour gradient, clipped to a rounded rect. Colour
 * pairs are registered in order. setProgress(index, progress) blends each end colour from the pair
 * at index toward the next pair. Every draw rebuilds the shader and clip path from the current
 * size, radii, index and progress, so any change only needs an invalidate. With no pairs, or an
 * index past the list, the default colours are used and progress has no visible effect.
 */
package com.st.calculator.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LinearGradientView extends View {
    private Paint paint;
    private LinearGradient gradient;
    private float progress;
    private int currentIndex;
    private List<Pair<Integer, Integer>> colorPairs;
    private int defaultStartColor = 0xFF5C54;
    private int defaultEndColor = 0xFF9C3C;
    private ArgbEvaluator evaluator = new ArgbEvaluator();
    private Path clipPath = new Path();
    /**
     * Eight values, an x and a y radius per corner, in Path.addRoundRect order: top-left,
     * top-right, bottom-right, bottom-left.
     */
    private float[] radii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Each corner gets the same x and y radius, so its rounding is circular.
     */
    public void setRadii(float leftTop, float topRight, float rightBottom, float leftBottom) {
        radii[0] = leftTop;
        radii[1] = leftTop;
        radii[2] = topRight;
        radii[3] = topRight;
        radii[4] = rightBottom;
        radii[5] = rightBottom;
        radii[6] = leftBottom;
        radii[7] = leftBottom;
        invalidate();
    }

    public LinearGradientView(Context context) {
        super(context);
        initPaint();
    }

    public LinearGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LinearGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * The order of calls fixes the index setProgress refers to; duplicate pairs are kept as
     * separate entries.
     */
    public void addColors(int start, int end) {
        if (colorPairs == null) {
            colorPairs = new ArrayList<>();

        }
        colorPairs.add(new Pair<>(start, end));
        invalidate();
    }

    public void addColorResources(int start, int end) {
        addColors(getResources().getColor(start), getResources().getColor(end));
    }

    /**
     * Does not invalidate, so the change appears at the next draw.
     */
    public void clearColors() {
        if (colorPairs != null) {
            colorPairs.clear();
        }
    }

    private void initPaint() {
        // Draws through a software layer, where canvas.clipPath with an arbitrary path is
        // supported.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
    }

    /**
     * progress is the fraction of the way from pair currentIndex to the next one: 0 gives that
     * pair and 1 the next. It is not clamped.
     */
    public void setProgress(int currentIndex, float progress) {
        this.progress = progress;
        this.currentIndex = currentIndex;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidate();
    }

    private void updateGradient() {
        int startColor = defaultStartColor;
        int nextStartColor = defaultStartColor;
        int endColor = defaultEndColor;
        int nextEndColor = defaultEndColor;
        // An index at or past the size leaves all four colours at the defaults.
        if (colorPairs != null && currentIndex < colorPairs.size()) {
            Pair<Integer, Integer> first = colorPairs.get(currentIndex);
            Pair<Integer, Integer> next = currentIndex + 1 < colorPairs.size() ? colorPairs.get(currentIndex + 1) : null;
            startColor = first.first;
            if (next != null) {
                nextStartColor = next.first;
            }
            endColor = first.second;
            if (next != null) {
                nextEndColor = next.second;
            } else {
                // On the last pair both ends blend toward defaultStartColor. For example, progress
                // 0.5 there moves each end colour halfway to it.
                nextEndColor = nextStartColor;
            }

        }
        int evaluateStart = (int) evaluator.evaluate(progress, startColor, nextStartColor);
        int evaluateEnd = (int) evaluator.evaluate(progress, endColor, nextEndColor);
        // The gradient runs from the top-left corner to the bottom-right corner of the current
        // size.
        gradient = new LinearGradient(0, 0, getWidth(), getHeight(), evaluateStart, evaluateEnd, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rebuilt on each draw so that new sizes, radii or progress take effect with no other
        // hooks.
        updateGradient();
        canvas.clipPath(clipPath);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
