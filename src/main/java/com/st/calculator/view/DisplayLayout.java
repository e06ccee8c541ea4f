/*
 * Calculator display holding an input EditText, an animated output OutTextSwitcher and a debug
 * TextView, all found after inflation. Callers push text in through the setters and read the
 * output back; animateOutputText goes through the switcher's setText, while setOutputText uses
 * setCurrentText. A vertical drag of more than 50 pixels anywhere on the layout shows or hides the
 * history panel through HistoryManager, and the flag set by setScientific picks which history is
 * shown.
 */
package com.st.calculator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import calculator.photo.math.scientific.equation.converter.R;

import com.snail.utilsdk.StatusBarUtil;
import com.st.calculator.history.HistoryManager;

import unnamed.SkinManager;

public class DisplayLayout extends LinearLayout {
    private EditText inputText;
    private TextView testText;
    private OutTextSwitcher outputText;
    /**
     * Passed to HistoryManager.showLayout on a downward swipe; false until setScientific is
     * called.
     */
    private boolean scientific;

    public void setScientific(boolean scientific) {
        this.scientific = scientific;
    }

    public DisplayLayout(Context context) {
        super(context);
    }

    public DisplayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisplayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DisplayLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inputText = (EditText) findViewById(R.id.in_text);
        outputText = (OutTextSwitcher) findViewById(R.id.out_text);
        testText = (TextView) findViewById(R.id.test_text);
        // The output text is set at the max size, in px, with no shadow.
        outputText.setTextStyle(0, 0, TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.out_text_size_max));
        // Read from SkinManager, so the output takes the color of the skin active at inflation.
        outputText.setTextColor(SkinManager.getInstance().getColor(R.color.au));
        inputText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.in_text_size));
    }

    public void applyStatusBarPadding() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        int titleBarHeight = (int) getResources().getDimension(R.dimen.titleBar_h);
        // Top padding becomes the view's current top plus the status bar and title bar heights,
        // e.g. top 0, status 24 px and title 48 px give 72 px; the previous top padding is
        // replaced, not added to.
        setPadding(getPaddingLeft(), getTop() + statusBarHeight + titleBarHeight, getPaddingRight(), getPaddingBottom());
    }


    public void setOnOutputClickListener(View.OnClickListener listener) {
        outputText.setOnClickListener(listener);
    }

    public CharSequence getOutputText() {
        return outputText.getCurrentText();
    }

    public EditText getInputText() {
        return inputText;
    }

    public void animateOutputText(String text) {
        outputText.setText(text);
    }

    public void setOutputText(String text) {
        outputText.setCurrentText(text);
    }

    /** Puts an input back, the cursor at its end, unless the line already holds it. */
    public void setInputText(String text) {
        // contentEquals compares characters, so an Editable with the same text counts as a match;
        // skipping setText then keeps the user's cursor and fires no text watchers. A null text
        // throws.
        if (!text.contentEquals(inputText.getText())) {
            inputText.setText(text);
            inputText.setSelection(text.length());
        }
    }

    /**
     * The view ends up GONE in both branches; only debug builds also store the text.
     */
    public void setTestText(String text) {
        if (com.snail.utilsdk.LogUtil.isDebug()) {
            testText.setText(text);
            testText.setVisibility(GONE);
        } else {
            testText.setVisibility(GONE);
        }
    }

    public void setTextColors(int inputTextColor, int outputTextColor) {
        inputText.setTextColor(inputTextColor);
        outputText.setTextColor(outputTextColor);
        testText.setTextColor(inputTextColor);
    }

    /**
     * Only the max unit and size reach the switcher, with the same zero first arguments as in
     * onFinishInflate.
     */
    public void setOutputTextSizeRange(int minSizeUnit, float minSize, int maxSizeUnit, float maxSize) {
        outputText.setTextStyle(0, 0, maxSizeUnit, maxSize);
    }
    /**
     * Raw screen coordinates of the last down and up, reused across gestures; only the y values
     * decide anything.
     */
    final float[] downPosition = new float[2];
    final float[] upPosition = new float[2];
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN and ACTION_UP are read; moves, cancels and second-finger events go
        // straight to the default dispatch.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPosition[0] = ev.getRawX();
                downPosition[1] = ev.getRawY();
                break;
            // Example: a down at y 400 and an up at y 470 give +70, a downward swipe; an up at y
            // 430 gives +30, which is under the threshold, so the event is dispatched as usual.
            case MotionEvent.ACTION_UP:
                upPosition[0] = ev.getRawX();
                upPosition[1] = ev.getRawY();
                // A downward move of more than 50 px shows the science or the base history and
                // swallows the up event, so children never see the release.
                if (((upPosition[1] - downPosition[1]) > 0)
                        && Math.abs(upPosition[1] - downPosition[1]) > 50) {// 向下滑动
                    HistoryManager.getInstance().showLayout(scientific);
                    return true;
                }
                // Mirror case: a rise of more than 50 px hides the history and also swallows the
                // up event.
                if (((upPosition[1] - downPosition[1]) < 0)
                        && Math.abs(upPosition[1] - downPosition[1]) > 50) {// 向上滑动
                    HistoryManager.getInstance().hideLayout();
                    return true;
                }

                break;
        }

        // Down events always pass on, so children still see presses that later turn into swipes.
        return super.dispatchTouchEvent(ev);
    }
}
