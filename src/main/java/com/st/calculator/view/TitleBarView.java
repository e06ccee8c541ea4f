package com.st.calculator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import calculator.photo.math.scientific.equation.converter.R;

import com.snail.utilsdk.StatusBarUtil;

/**
 * A screen's title bar: the back arrow (btn_l) with the title beside it, an icon (title_icon) and
 * a right-hand button (btn_r). Taps on those three reach the TitleBarListener, unless a screen
 * sets its own click listener on them.
 */
public class TitleBarView extends FrameLayout implements View.OnClickListener {

    private final ImageView backButton;
    private final TextView titleText;
    private final ImageView titleIcon;
    private final ImageView rightButton;
    private TitleBarListener listener;
    /**
     * Whether the status bar height is currently part of the top padding; false at first.
     */
    private boolean statusBarInset;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this frame, so the lookups below find children of this view.
        inflate(context, R.layout.title_bar_view, this);
        backButton = findViewById(R.id.btn_l);
        titleText = findViewById(R.id.title_text);
        titleIcon = findViewById(R.id.title_icon);
        rightButton = findViewById(R.id.btn_r);
        backButton.setOnClickListener(this);
        titleIcon.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    /** The back arrow. */
    public ImageView getBackButton() {
        return backButton;
    }

    /** The title text. */
    public TextView getTitleText() {
        return titleText;
    }

    public ImageView getTitleIcon() {
        return titleIcon;
    }

    public ImageView getRightButton() {
        return rightButton;
    }

    /** Adds (true) or removes the status bar's height above the bar's content. */
    public void setStatusBarInset(boolean inset) {
        // Only a change touches the padding, so calling with true twice adds the height once.
        if (inset != statusBarInset) {
            int height = StatusBarUtil.getStatusBarHeight(getContext());
            // Adjusts the current top padding rather than replacing it, so padding from XML or set
            // elsewhere is kept under the inset. Left, right and bottom are untouched.
            setPadding(getPaddingLeft(), getPaddingTop() + (inset ? height : -height), getPaddingRight(), getPaddingBottom());
            statusBarInset = inset;
        }
    }

    public void setTitleBarListener(TitleBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are dropped.
        if (listener == null) {
            return;
        }
        if (v == backButton) {
            listener.onItemClick(Items.btn_l);
        } else if (v == titleIcon) {
            listener.onItemClick(Items.title_icon);
        } else {
            listener.onItemClick(Items.btn_r);
        }
    }

    public interface TitleBarListener {
        void onItemClick(Items item);
    }

    /** The bar's tappable parts, named by their view ids. */
    public enum Items {
        btn_l, title_icon, btn_r
    }
}
