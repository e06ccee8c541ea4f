package com.st.calculator.main.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import calculator.photo.math.scientific.equation.converter.R;

import com.st.calculator.typeface.AppFont;
import com.st.calculator.typeface.FontApplier;

/**
 * The equation page's keyboard. Its first layer types the keys as they are; the xⁿ key switches to
 * the superscript layer, where the page types digits and minus as superscripts until it sends the
 * keyboard back with switchToFirstLayer.
 */
public class EquationkeyboardView extends KeypadLayout {
    private static final int[] KEY_IDS = {
            R.id.kb_xn, R.id.kb_x, R.id.kb_y, R.id.kb_brackets_l, R.id.kb_brackets_r, R.id.kb_back,
            R.id.kb_7, R.id.kb_8, R.id.kb_9, R.id.kb_division, R.id.kb_x2,
            R.id.kb_4, R.id.kb_5, R.id.kb_6, R.id.kb_multiply, R.id.kb_gen,
            R.id.kb_1, R.id.kb_2, R.id.kb_3, R.id.kb_minus, R.id.kb_enter,
            R.id.kb_0, R.id.kb_point, R.id.kb_equal, R.id.kb_plus, R.id.kb_solve};
    private static final Key[] KEYS = {
            Key.xn, Key.x, Key.y, Key.brackets_l, Key.brackets_r, Key.back,
            Key.num_7, Key.num_8, Key.num_9, Key.division, Key.x2,
            Key.num_4, Key.num_5, Key.num_6, Key.multiply, Key.gen,
            Key.num_1, Key.num_2, Key.num_3, Key.minus, Key.enter,
            Key.num_0, Key.point, Key.equal, Key.plus, Key.solve};

    private KeyView superscriptKey;
    /**
     * Starts false, so the keyboard opens on the first layer.
     */
    private boolean superscript;

    public EquationkeyboardView(Context context) {
        super(context);
    }

    public EquationkeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindKeys(KEY_IDS, KEYS);
        superscriptKey = (KeyView) findViewById(R.id.kb_xn);
        FontApplier.applyFont(AppFont.RU, this);
    }

    /** Leaves the superscript layer. */
    public void switchToFirstLayer() {
        setSuperscript(false);
    }

    /** On the first layer the page types each key's text as it is. */
    public boolean isRawInputMode() {
        return !superscript;
    }

    private void setSuperscript(boolean on) {
        superscript = on;
        // The selected look marks the xⁿ key while the superscript layer is on.
        superscriptKey.setSelected(on);
    }

    @Override
    void onKeyClick(View v, Key key) {
        if (key == Key.xn) {
            // xⁿ only toggles the layer and never reaches the listener as a click. onClick still
            // plays its key effect, and a long click on it still reaches the listener.
            setSuperscript(!superscript);
        } else {
            super.onKeyClick(v, key);
        }
    }
}
