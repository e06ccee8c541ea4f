package com.st.calculator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of dots under a ViewPager, one a page: the current page's dot in its selected colour, the
 * others in their normal colour. A quick tap on a dot turns the pager to its page.
 */
public class ViewPagerIndicator extends View implements ViewPager.OnPageChangeListener {
    /**
     * Dot centres as last drawn; they stay at 0,0 until the first onDraw.
     */
    final List<PointF> dots = new ArrayList<>();
    /**
     * Parallel to dots: index 0 holds the normal colour and index 1 the selected one.
     */
    private final List<int[]> colors = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float dotRadius;
    float dotSpacing;
    long downTime;
    float downX;
    ViewPager viewPager;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // A 4 dp radius and a 12 dp gap, in pixels for this screen's density.
        dotRadius = 4 * density;
        dotSpacing = 12 * density;
        setOnTouchListener(new IndicatorTouchListener(this));
    }

    /** Adds one dot, drawn in normalColor, or in selectedColor while its page is shown. */
    public void addDot(int normalColor, int selectedColor) {
        dots.add(new PointF());
        colors.add(new int[]{normalColor, selectedColor});
        // Lays out and redraws so that the row recentres with the new dot.
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Without this registration, onPageSelected would not redraw the highlight.
        viewPager.addOnPageChangeListener(this);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Row width: 3 dots at density 1 give 3 * 8 + 2 * 12 = 48 px; with no dots the max keeps
        // the gap term at 0.
        float width = dots.size() * 2 * dotRadius + Math.max(0, dots.size() - 1) * dotSpacing;
        // The left edge of the centred row plus one radius gives the first dot's centre.
        float x = (getWidth() - width) / 2 + dotRadius;
        // With no pager set, the first dot is drawn as selected.
        int current = viewPager == null ? 0 : viewPager.getCurrentItem();
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).set(x, getHeight() / 2f);
            paint.setColor(colors.get(i)[i == current ? 1 : 0]);
            canvas.drawCircle(x, getHeight() / 2f, dotRadius, paint);
            // Each centre is one diameter plus the gap after the previous one.
            x += 2 * dotRadius + dotSpacing;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only a selection redraws; scroll progress does not move the highlight.
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
