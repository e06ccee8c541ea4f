/*
 * Keeps one overlay icon window on screen, created on the first show() and torn down by hide(),
 * which also drops the instance. On first display it inflates the layout, attaches a
 * FloatingIconTouchListener and a 0-to-1 slide animator, and adds the view to the WindowManager.
 * Later shows only make the same view visible again. The drag bounds worked out in the
 * constructor, and fields such as layoutParams, the down point, the start position and isDragging,
 * are shared state that the touch listener and the animator's update listener read and write
 * directly.
 */
package com.st.calculator.floating;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import calculator.photo.math.scientific.equation.converter.R;

import unnamed.Analytics;

public class FloatingBubble {

    /**
     * Initial y is the screen height divided by this, e.g. a 1920 px tall screen puts the icon 320
     * px from the top.
     */
    static int heightDivisor = 6;

    Context context;
    View rootView;
    WindowManager windowManager;
    ImageView iconView;

    int screenWidth;
    int initialX;
    private int initialY;
    /**
     * x may range from half the icon past the left edge to half past the right edge, while y keeps
     * the whole icon on screen; e.g. width 1080 and icon 120 give minX -60 and maxX 1020.
     */
    int minX, minY, maxX, maxY;
    float downX, downY;
    int startX, startY;
    int lastX;
    int iconSize;

    boolean isDragging;
    WindowManager.LayoutParams layoutParams;
    ValueAnimator slideAnimator;
    private static FloatingBubble instance;

    private FloatingBubble(Context context) {
        this.context = context;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        initialY = screenHeight / heightDivisor;
        iconSize = context.getResources().getDimensionPixelOffset(R.dimen.flag_icon_wh);
        minX = -iconSize / 2;
        maxX = screenWidth - iconSize / 2;
        initialX = (screenWidth - iconSize) / 2;
        minY = 0;
        maxY = screenHeight - iconSize;
    }

    /**
     * The instance is built from the first context passed in; a context given on later calls is
     * ignored until hide() clears the instance.
     */
    protected static void show(Context context) {
        if (instance == null) {
            instance = new FloatingBubble(context);
        }
        instance.showIconView();
    }

    /**
     * True only when an instance exists and its view is VISIBLE, so a bubble hidden with
     * hideIconView reports false while its window is still attached.
     */
    static boolean isShowing() {
        return instance != null && instance.rootView.getVisibility() == View.VISIBLE;
    }

    protected static void hide() {
        if (instance != null) {
            //hide the icon
            instance.removeIconView();
            //destroy the instance
            instance = null;
        }
    }

    /**
     * A second call with the view already inflated only restores visibility and logs a show,
     * without adding another window.
     */
    private void showIconView() {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
            Analytics.trackBubbleShow();
            return;
        }
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        rootView = LayoutInflater.from(context).inflate(R.layout.bh, null);
        iconView = (ImageView) rootView.findViewById(R.id.float_icon);
        iconView.setOnTouchListener(new FloatingIconTouchListener(this));
        slideAnimator = ValueAnimator.ofFloat(0, 1);
        slideAnimator.addUpdateListener(new SlideAnimationListener(this));

        // Adding the view to the window manager is what puts the overlay on screen; the animator
        // and touch listener must be set up before it, because they read the same layoutParams
        // this call installs.
        windowManager.addView(rootView, createLayoutParams());
        Analytics.trackBubbleAdded();
        Analytics.trackBubbleShow();
    }

    /**
     * NOT_FOCUSABLE leaves key input to the app underneath, NOT_TOUCH_MODAL passes touches outside
     * the icon to other windows, and LAYOUT_NO_LIMITS lets the icon sit partly off screen. The
     * window type is picked by API level: application overlay from O, toast from KitKat through N,
     * phone below that.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();

        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.width = iconSize;
        layoutParams.height = iconSize;

        // Starts at the same x as maxX, so the icon first appears half hidden past the right edge,
        // at the y taken from heightDivisor.
        layoutParams.x = screenWidth - iconSize / 2;
        layoutParams.y = initialY;
        // Top-left gravity makes x and y offsets from the screen's top-left corner, matching the
        // raw coordinates the touch listener works in.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        return layoutParams;
    }

    /**
     * The view is removed only if it is still attached. Nulling rootView means a later
     * showIconView inflates a new view instead of only making the old one visible.
     */
    private void removeIconView() {
        if (rootView != null && ViewCompat.isAttachedToWindow(rootView)) {
            windowManager.removeView(rootView);
        }
        Analytics.trackBubbleHidden();
        rootView = null;
    }

    /**
     * Unlike removeIconView, this keeps the window attached and only sets it to GONE, so
     * showIconView can bring it back by visibility alone.
     */
    final void hideIconView() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
            Analytics.trackBubbleHidden();
        }
    }

}
