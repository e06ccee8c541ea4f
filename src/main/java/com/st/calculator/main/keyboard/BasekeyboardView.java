/*
 * A keypad of twenty keys whose back key doubles as a clear key: once a result is shown it carries
 * clr instead, and isResultShowing reads that key back as the keypad's state. Key binding and
 * click forwarding come from KeypadLayout.
 */
package com.st.calculator.main.keyboard;

import android.content.Context;
import android.util.AttributeSet;

import calculator.photo.math.scientific.equation.converter.R;

import com.st.calculator.typeface.AppFont;
import com.st.calculator.typeface.FontApplier;

/**
 * The basic keypad (digits, the four operators, brackets, percent, back and equal): the
 * scientific keyboard's first screen without its function keys, as the floating calculator shows it.
 */
public class BasekeyboardView extends KeypadLayout {
    /**
     * Laid out row by row, four keys per row; each id pairs with the key at the same index in
     * KEYS, so both arrays must keep the same order and length.
     */
    private static final int[] KEY_IDS = {
            R.id.kb_brackets_l, R.id.kb_brackets_r, R.id.kb_back, R.id.kb_division,
            R.id.kb_7, R.id.kb_8, R.id.kb_9, R.id.kb_multiply,
            R.id.kb_4, R.id.kb_5, R.id.kb_6, R.id.kb_minus,
            R.id.kb_1, R.id.kb_2, R.id.kb_3, R.id.kb_plus,
            R.id.kb_percent, R.id.kb_0, R.id.kb_point, R.id.kb_equal};
    private static final Key[] KEYS = {
            Key.brackets_l, Key.brackets_r, Key.back, Key.division,
            Key.num_7, Key.num_8, Key.num_9, Key.multiply,
            Key.num_4, Key.num_5, Key.num_6, Key.minus,
            Key.num_1, Key.num_2, Key.num_3, Key.plus,
            Key.percent, Key.num_0, Key.point, Key.equal};

    private KeyView backKey;

    public BasekeyboardView(Context context) {
        super(context);
    }

    public BasekeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindKeys(KEY_IDS, KEYS);
        // Kept so its key can be swapped between back and clr.
        backKey = (KeyView) findViewById(R.id.kb_back);
        FontApplier.applyFont(AppFont.RU, this);
    }

    @Override
    public void showEvaluatedState() {
        // The same view now carries clr, so its next click reaches the listener as a clear.
        backKey.setKey(Key.clr);
    }

    @Override
    public void resetKeyboard() {
        backKey.setKey(Key.back);
    }

    @Override
    public boolean isResultShowing() {
        // The state lives only in the back key's key, so there is no separate flag to keep in
        // step.
        return backKey.getKey() == Key.clr;
    }
}
