package com.st.calculator.main.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import calculator.photo.math.scientific.equation.converter.R;

import com.st.calculator.typeface.AppFont;
import com.st.calculator.typeface.FontApplier;

/**
 * The equation page's keyboard. Its first layer types the keys as they are; the xⁿ key switches to
 * the superscript layer, where the page types digits and minus as superscripts until it sends the
 * keyboard back with switchToFirstLayer.
 */
public class EquationkeyboardView extends LinearLayout implements IKeyBoard {
    private KeyPressListener keyListener;
    private KeyView superscriptKey;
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
        superscriptKey = bindKey(R.id.kb_xn, Key.xn);
        bindKey(R.id.kb_x, Key.x);
        bindKey(R.id.kb_y, Key.y);
        bindKey(R.id.kb_brackets_l, Key.brackets_l);
        bindKey(R.id.kb_brackets_r, Key.brackets_r);
        bindKey(R.id.kb_back, Key.back);
        bindKey(R.id.kb_7, Key.num_7);
        bindKey(R.id.kb_8, Key.num_8);
        bindKey(R.id.kb_9, Key.num_9);
        bindKey(R.id.kb_division, Key.division);
        bindKey(R.id.kb_x2, Key.x2);
        bindKey(R.id.kb_4, Key.num_4);
        bindKey(R.id.kb_5, Key.num_5);
        bindKey(R.id.kb_6, Key.num_6);
        bindKey(R.id.kb_multiply, Key.multiply);
        bindKey(R.id.kb_gen, Key.gen);
        bindKey(R.id.kb_1, Key.num_1);
        bindKey(R.id.kb_2, Key.num_2);
        bindKey(R.id.kb_3, Key.num_3);
        bindKey(R.id.kb_minus, Key.minus);
        bindKey(R.id.kb_enter, Key.enter);
        bindKey(R.id.kb_0, Key.num_0);
        bindKey(R.id.kb_point, Key.point);
        bindKey(R.id.kb_equal, Key.equal);
        bindKey(R.id.kb_plus, Key.plus);
        bindKey(R.id.kb_solve, Key.solve);
        FontApplier.apply(AppFont.RU, this);
    }

    private KeyView bindKey(int res, Key key) {
        KeyView keyView = (KeyView) findViewById(res);
        keyView.setKey(key);
        keyView.setOnClickListener(this);
        keyView.setOnLongClickListener(this);
        return keyView;
    }

    @Override
    public void setKeyPressListener(KeyPressListener listener) {
        this.keyListener = listener;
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
        superscriptKey.setSelected(on);
    }

    @Override
    public void onClick(View v) {
        if (keyListener == null || !(v instanceof KeyView)) {
            return;
        }
        Key key = ((KeyView) v).getKey();
        if (key == Key.xn) {
            setSuperscript(!superscript);
        } else {
            keyListener.onKeyEvent(v, Event.click, key);
        }
        key.onEffect();
    }

    @Override
    public boolean onLongClick(View v) {
        if (keyListener == null || !(v instanceof KeyView)) {
            return false;
        }
        Key key = ((KeyView) v).getKey();
        boolean consumed = keyListener.onKeyEvent(v, Event.longClick, key);
        key.onEffect();
        return consumed;
    }
}
