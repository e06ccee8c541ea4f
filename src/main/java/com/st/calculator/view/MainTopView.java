/*
 * A five-tab top bar. Tab 0 is a menu button, and tabs 1–4 stand for ViewPager pages 0–3, so page
 * p maps to tab p+1. onSizeChanged splits the width into weightSum slots with one underline rect
 * each. onPageScrolled then slides the drawn indicator between rects, lifts the current tab, tints
 * icons and fades labels by the scroll offset. On attach it adds a status-bar inset once and
 * follows skin changes until detach. Clicks switch pages and notify an optional listener.
 */
package com.st.calculator.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import calculator.photo.math.scientific.equation.converter.R;

import com.snail.utilsdk.DensityUtil;
import com.snail.utilsdk.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.SkinChangeListener;
import unnamed.SkinManager;

public class MainTopView extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener, SkinChangeListener {

    private ViewPager viewPager;
    private int indicatorHeight;
    private int indicatorColor;
    private int horizontalPadding;
    private Paint indicatorPaint = new Paint();
    private Rect indicatorRect = new Rect();
    private Rect topBorderRect = new Rect();
    private List<Rect> tabRects = new ArrayList<>();
    private List<View> tabViews = new ArrayList<>();
    private List<ImageView> iconViews = new ArrayList<>();
    private List<TextView> labelViews = new ArrayList<>();
    private int liftDistance;
    private int baseOffset;
    private int topBorderColor;
    private boolean showTopBorder = false;
    private int unselectedIconColor;
    private int selectedIconColor;
    private ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    private OnTabSelectedListener tabListener;

    public MainTopView(Context context) {
        super(context);
    }

    public MainTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MainTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run before the dp2px calls below, which rely on it.
        DensityUtil.init(getContext());
        // ViewCompat.setElevation takes pixels, so this is 10 px.
        ViewCompat.setElevation(this, 10);
        indicatorHeight = com.snail.utilsdk.DensityUtil.dp2px(3f);
        horizontalPadding = com.snail.utilsdk.DensityUtil.dp2px(15f);
        liftDistance = DensityUtil.dp2px(8f);
        baseOffset = DensityUtil.dp2px(6f);
        // Only the indicator colour goes through SkinManager and is re-read on skin change; these
        // three come from plain resources.
        topBorderColor = getResources().getColor(R.color.d_);
        unselectedIconColor = getResources().getColor(R.color.d7);
        selectedIconColor = getResources().getColor(R.color.d8);
        indicatorColor = SkinManager.getInstance().getColor(R.color.d9);
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setDither(true);
        indicatorPaint.setColor(indicatorColor);
        View tab1 = findViewById(R.id.tab1);
        View tab2 = findViewById(R.id.tab2);
        View tab3 = findViewById(R.id.tab3);
        View tab4 = findViewById(R.id.tab4);
        View tab5 = findViewById(R.id.tab5);
        // List order matters: onPageScrolled matches tabViews and iconViews by the same index,
        // with the menu at 0.
        tabViews.clear();
        tabViews.add(tab1);
        tabViews.add(tab2);
        tabViews.add(tab3);
        tabViews.add(tab4);
        tabViews.add(tab5);
        ImageView menuIcon = (ImageView) findViewById(R.id.icon_memu);
        ImageView photoIcon = (ImageView) findViewById(R.id.icon_photo);
        ImageView calcIcon = (ImageView) findViewById(R.id.icon_calc);
        ImageView equaIcon = (ImageView) findViewById(R.id.icon_equa);
        ImageView converterIcon = (ImageView) findViewById(R.id.icon_converter);
        iconViews.clear();
        iconViews.add(menuIcon);
        iconViews.add(photoIcon);
        iconViews.add(calcIcon);
        iconViews.add(equaIcon);
        iconViews.add(converterIcon);
        TextView photoText = (TextView) findViewById(R.id.text_photo);
        TextView calcText = (TextView) findViewById(R.id.text_calc);
        TextView equaText = (TextView) findViewById(R.id.text_equa);
        TextView converterText = (TextView) findViewById(R.id.text_converter);
        // Labels skip the menu tab, so label i belongs to tab i+1.
        labelViews.clear();
        labelViews.add(photoText);
        labelViews.add(calcText);
        labelViews.add(equaText);
        labelViews.add(converterText);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab3.setOnClickListener(this);
        tab4.setOnClickListener(this);
        tab5.setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The inset needs the LayoutParams the parent gives; showTopBorder keeps it to one time.
        setStatusBarInset(true);
        SkinManager.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinManager.getInstance().removeListener(this);
    }

    /**
     * Acts only when the requested state differs from showTopBorder. On KitKat and later it grows
     * the height and top padding by the status bar height and records the strip to paint. Below
     * KitKat nothing changes and showTopBorder stays false.
     */
    public void setStatusBarInset(boolean showInset) {
        if (showTopBorder==showInset){
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
            ViewGroup.LayoutParams params = getLayoutParams();
            // Needs LayoutParams from a parent; calling this before the view is added would hit
            // null.
            params.height += statusBarHeight;
            setLayoutParams(params);
            setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight, getPaddingRight(), getPaddingBottom());
            showTopBorder = showInset;
            topBorderRect.top = 0;
            topBorderRect.left = 0;
            // The width may still be 0 at attach; onSizeChanged later updates right.
            topBorderRect.right = getWidth();
            topBorderRect.bottom = statusBarHeight;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        topBorderRect.right = getWidth();
        // Slot width rounds w / weightSum. For example, w 1000 with weight sum 5 gives slots of
        // 200, and padding 15 leaves an underline 170 wide.
        int slotWidth = (int) (w / getWeightSum() + 0.5F);
        int width = slotWidth - (horizontalPadding * 2);
        tabRects.clear();
        for (int i = 0; i < getWeightSum(); i++) {
            Rect rect = new Rect();
            rect.bottom = getHeight();
            rect.top = getHeight() - indicatorHeight;
            // Each underline rect sits under its slot. For example, slot 200 and padding 15 put
            // rect 1 at left=215, right=385.
            rect.left = i * slotWidth + horizontalPadding;
            rect.right = rect.left + width;
            tabRects.add(rect);
        }
        // Re-syncs the indicator to the current page, since rects built earlier did not exist.
        if (viewPager != null) {
            onPageScrolled(viewPager.getCurrentItem(), 0, 0);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
        }
        // Draws the current page's state at once, without waiting for a scroll.
        if (this.viewPager != null) {
            onPageScrolled(this.viewPager.getCurrentItem(), 0, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Page p corresponds to tab p+1, because tab 0 is the menu outside the pager.
        int left = position + 1;
        // Before the first size change there are no rects; onSizeChanged calls back here once they
        // exist.
        if (tabRects.size() == 0) {
            return;
        }
        // Interpolates between the current and next tab's rect by the offset. Otherwise the last
        // rect is used. For example, position 2 at offset 0.5 sits halfway between rects 3 and 4,
        // while position 3 takes rect 4.
        if (tabRects.size() > left + 1) {
            Rect leftRect = tabRects.get(left);
            Rect rightRect = tabRects.get(left + 1);
            indicatorRect.top = (int) (leftRect.top + (rightRect.top - leftRect.top) * positionOffset);
            indicatorRect.bottom = (int) (leftRect.bottom + (rightRect.bottom - leftRect.bottom) * positionOffset);
            indicatorRect.left = (int) (leftRect.left + (rightRect.left - leftRect.left) * positionOffset);
            indicatorRect.right = (int) (leftRect.right + (rightRect.right - leftRect.right) * positionOffset);
        } else {
            Rect rect = tabRects.get(tabRects.size() - 1);
            indicatorRect.left = rect.left;
            indicatorRect.right = rect.right;
            indicatorRect.top = rect.top;
            indicatorRect.bottom = rect.bottom;
        }
        for (int i = 0; i < tabViews.size(); i++) {
            View tabView = tabViews.get(i);
            if (tabView != null) {
                if (i == left) {
                    // Positive translationY moves down, so the current tab rests at baseOffset and
                    // the others at liftDistance + baseOffset. During a scroll the two neighbours
                    // swap those positions in proportion to the offset.
                    tabView.setTranslationY(positionOffset * liftDistance + baseOffset);
                } else if (i == left + 1) {
                    tabView.setTranslationY(liftDistance * (1 - positionOffset) + baseOffset);
                } else {
                    // The menu tab is never moved.
                    if (i != 0) {
                        tabView.setTranslationY(liftDistance + baseOffset);
                    }
                }
            }
        }

        // Drawable.setTint needs API 21, so older devices keep their icon colours.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            for (int i = 0; i < iconViews.size(); i++) {
                ImageView imageView = iconViews.get(i);
                if (imageView != null) {
                    Drawable drawable = imageView.getDrawable();
                    if (drawable != null) {
                        if (i == left) {
                            // At offset 0.25 the current icon is a quarter of the way to the
                            // unselected colour and the next icon three quarters; the menu icon
                            // always takes the unselected colour.
                            drawable.setTint(((Integer) colorEvaluator.evaluate(positionOffset, selectedIconColor, unselectedIconColor)));
                        } else if (i == left + 1) {
                            drawable.setTint(((Integer) colorEvaluator.evaluate(1 - positionOffset, selectedIconColor, unselectedIconColor)));
                        } else {
                            drawable.setTint(unselectedIconColor);
                        }
                    }
                }
            }
        for (int i = 0; i < labelViews.size(); i++) {
            TextView textView = labelViews.get(i);
            if (textView != null) {
                // Index left - 1 is the current page's label, which fades out as the next page's
                // label fades in.
                if (i == left - 1) {
                    textView.setAlpha(1 - positionOffset);
                } else if (i == left) {
                    textView.setAlpha(positionOffset);
                } else {
                    textView.setAlpha(0);
                }
            }
        }
        // Redraws the indicator rect updated above.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One paint serves the indicator and the border, so its colour is reset on each draw.
        indicatorPaint.setColor(indicatorColor);
        canvas.drawRect(indicatorRect, indicatorPaint);
        if (showTopBorder) {
            indicatorPaint.setColor(topBorderColor);
            canvas.drawRect(topBorderRect, indicatorPaint);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onSkinChanged() {
        indicatorColor = SkinManager.getInstance().getColor(R.color.d9);
        invalidate();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int indexOf = tabViews.indexOf(v);
        if (indexOf >= 0) {
            // The menu tab (index 0) only notifies the listener; other tabs switch to page index -
            // 1 first.
            if (indexOf > 0 && viewPager != null) {
                viewPager.setCurrentItem(indexOf - 1);
            }
            if (tabListener != null) {
                // The listener gets the tab index, not the page index.
                tabListener.onTabSelected(indexOf);
            }
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        // Only one listener is kept; a new one replaces the old, and null removes it.
        tabListener = listener;
    }
}
