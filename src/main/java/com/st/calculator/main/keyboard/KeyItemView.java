/*
 * Shows one keyboard key as text plus an optional icon, over an animated highlight background.
 * setKey fills in the text and icon from the key. The icon is an ImageView that is never added to
 * the layout, so this view measures, lays out and draws it by hand. Touch down starts the
 * background's fade-in, and touch up or cancel starts its fade-out. Colors come from SkinManager,
 * and the skin listener registered by applySkin is removed when the view leaves its window.
 */
package com.st.calculator.main.keyboard;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import calculator.photo.math.scientific.equation.converter.R;

import unnamed.SkinChangeListener;
import unnamed.SkinManager;
import unnamed.TextShareUtil;

public class KeyItemView extends AppCompatTextView implements KeyView {
    private SkinChangeListener skinObserver = new KeySkinListener(this);
    IKeyBoard.Key key;
    boolean skinEnabled;
    ImageView iconView;
    KeyHighlightDrawable background;
    private int pressedColorId, normalColorId;
    private int gradientStartColorId, gradientEndColorId;

    private ValueAnimator.AnimatorUpdateListener updateListener;

    public KeyItemView(Context context) {
        super(context);
    }

    public KeyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without attributes, as in the one-argument constructor, skinEnabled stays false.
        skinEnabled = attrs.getAttributeBooleanValue("http://schemas.android.com/android/skin", "enable", false);
    }

    public KeyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinEnabled = attrs.getAttributeBooleanValue("http://schemas.android.com/android/skin", "enable", false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The background exists only after inflation; onTouchEvent, onSizeChanged and
        // updateGradientColors all depend on it.
        background = new KeyHighlightDrawable();
        pressedColorId = R.color.key_pressed;
        normalColorId = R.color.key_normal;
        updateGradientColors();
        setBackground(background);
    }

    public ImageView getIconView() {
        if (iconView == null) {
            iconView = new ImageView(getContext());
            iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The skin listener is registered once, when the icon view is first created.
            if (skinEnabled) {
                applySkin();
            }
        }
        return iconView;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachSkin();
    }

    @Override
    public void setKey(IKeyBoard.Key key) {
        this.key = key;

        // The text comes from a string resource when the key has one, and otherwise from its
        // literal text.
        if (key.hasStringRes()) {
            this.setText(key.textId);
        } else {
            this.setText(key.keyText);
        }
        // Clears an icon left over from a previously shown key.
        if (!key.hasDrawableRes() && iconView != null) {
            iconView.setImageDrawable(null);
        }
        if (key.hasDrawableRes()) {
            if (skinEnabled) {
                getIconView().setImageDrawable(SkinManager.getInstance().getDrawable(key.drawableId));
            } else {
                getIconView().setImageDrawable(getResources().getDrawable(key.drawableId));
            }
        }

        // The setTag override stores the new key as the tag regardless of this null.
        setTag(null);

        requestLayout();
    }

    @Override
    public void tintIcon(IKeyBoard.Key key, int foregroundColor) {
        if (key.hasDrawableRes()) {
            // Creates the icon view if needed before tinting.
            TextShareUtil.tintImage(getIconView(), foregroundColor);
        }
    }

    // The tag is always the current key, whatever value is passed in.
    @Override
    public void setTag(Object tag) {
        super.setTag(key);
    }

    final void updateGradientColors() {
        int colorStart = 0, colorEnd = 0, pressedColor = 0, normalColor = 0;

        // An id of 0 or less is skipped and leaves that color at 0, which is fully transparent.
        if (gradientStartColorId > 0) {
            colorStart = SkinManager.getInstance().getColor(gradientStartColorId);
        }
        if (gradientEndColorId > 0) {
            colorEnd = SkinManager.getInstance().getColor(gradientEndColorId);
        }
        if (pressedColorId > 0) {
            pressedColor = SkinManager.getInstance().getColor(pressedColorId);
        }
        if (normalColorId > 0) {
            normalColor = SkinManager.getInstance().getColor(normalColorId);
        }

        background.setGradientColors(colorStart, colorEnd);
        // The pressed color becomes the fade target and the normal color the base, so at progress
        // 0 the key shows the normal color.
        background.setColors(pressedColor, normalColor);
    }

    @Override
    public KeyHighlightDrawable getKeyDrawable() {
        return background;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (iconView != null) {
            iconView.setSelected(selected);
        }

    }

    @Override
    public IKeyBoard.Key getKey() {
        return key;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Requires setKey to have run first; it also creates the icon view that onDraw and
        // onLayout then use directly.
        if (key.drawableId != 0) {
            getIconView().measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            background.startFadeIn();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            background.startFadeOut();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (key.drawableId != 0) {
            canvas.save();
            // Rotates around the view's center by the icon's own rotation; save and restore keep
            // that rotation off anything drawn later.
            canvas.rotate(iconView.getRotation(), getWidth() / 2, getHeight() / 2);
            iconView.draw(canvas);

            canvas.restore();

        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (key.drawableId != 0) {
            iconView.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds are the view's frame inset by padding, e.g. left 10 with paddingLeft 4 gives
        // 14; the bounds change rebuilds the gradient at the new size.
        background.setBounds(getLeft() + getPaddingLeft(), getTop() + getPaddingTop(), getRight() - getPaddingRight(), getBottom() - getPaddingBottom());
    }

    public void addInvalidateListener(ValueAnimator animator) {
        // One listener instance is reused so removeInvalidateListener can detach the same object
        // that was added.
        if (updateListener == null) {
            updateListener = new ViewInvalidateListener(this);
        }
        animator.addUpdateListener(updateListener);
    }

    public void removeInvalidateListener(ValueAnimator animator) {
        animator.removeUpdateListener(updateListener);
    }

    public void applySkin() {
        SkinManager.getInstance().addListener(skinObserver);
    }

    public void detachSkin() {
        SkinManager.getInstance().removeListener(skinObserver);
    }


}
