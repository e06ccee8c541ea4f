package com.st.calculator.main.keyboard;

import android.content.Context;
import android.util.AttributeSet;

import calculator.photo.math.scientific.equation.converter.R;

/**
 * Keypad of the BMI page: digits, point, back and clear. It only forwards key events and keeps no
 * input of its own.
 */
public class BMIkeyboardView extends KeypadLayout {
    /**
     * IDS and KEYS are paired by index, so the view with IDS[i] gets KEYS[i]. Both arrays must
     * keep the same order and length.
     */
    private static final int[] IDS = {R.id.kb_0, R.id.kb_1, R.id.kb_2, R.id.kb_3, R.id.kb_4,
            R.id.kb_5, R.id.kb_6, R.id.kb_7, R.id.kb_8, R.id.kb_9, R.id.kb_point, R.id.kb_back, R.id.kb_clr};
    private static final Key[] KEYS = {Key.num_0, Key.num_1, Key.num_2, Key.num_3, Key.num_4,
            Key.num_5, Key.num_6, Key.num_7, Key.num_8, Key.num_9, Key.point, Key.back, Key.clr};

    public BMIkeyboardView(Context context) {
        super(context);
    }

    public BMIkeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding runs after inflation, when the key views can be found.
        bindKeys(IDS, KEYS);
    }
}
