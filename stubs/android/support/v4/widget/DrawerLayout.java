// Stand-in for the Android support library's android.support.v4.widget.DrawerLayout: a frame
// whose child with layout_gravity "start" is a drawer that slides in over the content, dimming
// it, and slides out again (openDrawer, closeDrawers, a tap on the dimmed content). A
// DrawerListener hears the slide, the open and close, and the state.
package android.support.v4.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    private final List<DrawerListener> listeners = new ArrayList<>();
    /** How far the start drawer is out: 0 closed, 1 open. */
    private float offset;
    private ValueAnimator slide;

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Listeners can't be removed, and there are no lock modes or closeDrawer(gravity) in this
     * stub; the support DrawerLayout has all three.
     */
    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    public boolean isDrawerOpen(int gravity) {
        return findDrawer(gravity) != null && offset == 1f;
    }

    public void openDrawer(int gravity) {
        if (findDrawer(gravity) == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        }
        slideTo(1f);
    }

    public void closeDrawers() {
        if (findDrawer(Gravity.START) != null) {
            slideTo(0f);
        }
    }

    /**
     * Only a start-side drawer is found here; the support DrawerLayout also handles an end-side
     * drawer.
     */
    private View findDrawer(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int start = Gravity.getAbsoluteGravity(Gravity.START, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (side != start) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int g = ((LayoutParams) child.getLayoutParams()).gravity;
            if (g != LayoutParams.UNSPECIFIED_GRAVITY
                    && (Gravity.getAbsoluteGravity(g, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == start) {
                return child;
            }
        }
        return null;
    }

    private void slideTo(float target) {
        if (slide != null) {
            slide.cancel();
            slide = null;
        }
        View drawer = findDrawer(Gravity.START);
        if (offset == target) {
            return;
        }
        if (!isLaidOut()) {
            setOffset(drawer, target);
            return;
        }
        for (DrawerListener l : new ArrayList<>(listeners)) {
            l.onDrawerStateChanged(STATE_SETTLING);
        }
        slide = ValueAnimator.ofFloat(offset, target);
        slide.setDuration(200);
        slide.addUpdateListener(a -> setOffset(drawer, (Float) a.getAnimatedValue()));
        slide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (DrawerListener l : new ArrayList<>(listeners)) {
                    l.onDrawerStateChanged(STATE_IDLE);
                }
            }
        });
        slide.start();
    }

    private void setOffset(View drawer, float value) {
        float old = offset;
        offset = value;
        place(drawer);
        invalidate();
        for (DrawerListener l : new ArrayList<>(listeners)) {
            l.onDrawerSlide(drawer, value);
            if (value == 1f && old != 1f) {
                l.onDrawerOpened(drawer);
            } else if (value == 0f && old != 0f) {
                l.onDrawerClosed(drawer);
            }
        }
    }

    /** Moves the drawer out past its side by the part of its width that is still closed. */
    private void place(View drawer) {
        int direction = getLayoutDirection() == LAYOUT_DIRECTION_RTL ? 1 : -1;
        drawer.setTranslationX(direction * drawer.getWidth() * (1f - offset));
        drawer.setVisibility(offset > 0f ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View drawer = findDrawer(Gravity.START);
        if (drawer != null) {
            place(drawer);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (offset > 0f && child == findDrawer(Gravity.START)) {
            canvas.drawColor(((int) (0x99 * offset) << 24));
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    /** While the drawer is out, a touch on the dimmed content closes it and goes no further. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View drawer = findDrawer(Gravity.START);
        if (drawer != null && offset > 0f && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return outside(drawer, ev.getX());
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * There is no edge swipe to open, no dragging to close and no closing on the back key here, so
     * STATE_DRAGGING is never reported; in the support DrawerLayout the drawer follows the finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View drawer = findDrawer(Gravity.START);
        if (drawer != null && offset > 0f) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP && outside(drawer, ev.getX())) {
                closeDrawers();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private static boolean outside(View drawer, float x) {
        return x < drawer.getLeft() + drawer.getTranslationX() || x > drawer.getRight() + drawer.getTranslationX();
    }
}
