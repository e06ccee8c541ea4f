/*
 * Keypad for the converter screen: after inflation it looks up sixteen KeyView buttons, tags each
 * with its IKeyBoard.Key, routes their clicks and long clicks through this view and applies the RU
 * app font to the whole tree. Each tap goes to the KeyPressListener set through
 * setKeyPressListener, and then the key's own onEffect runs. Until a listener is set, taps and
 * long taps do nothing. The input-state methods of IKeyBoard hold no state here and return fixed
 * values.
 */
package com.st.calculator.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import calculator.photo.math.scientific.equation.converter.R;

import com.st.calculator.main.keyboard.IKeyBoard;
import com.st.calculator.main.keyboard.KeyPressListener;
import com.st.calculator.main.keyboard.KeyView;
import com.st.calculator.typeface.AppFont;
import com.st.calculator.typeface.FontApplier;

public class ConvertkeyboardView extends LinearLayout implements IKeyBoard{

    private KeyView key0;
    private KeyView key1;
    private KeyView key2;
    private KeyView key3;
    private KeyView key4;
    private KeyView key5;
    private KeyView key6;
    private KeyView key7;
    private KeyView key8;
    private KeyView key9;
    private KeyView keyPoint;
    private KeyView keyBack;
    private KeyView keyExchange;
    private KeyView keyPosOrNeg;
    private KeyView keyShare;
    private KeyView keyCopy;
    private KeyPressListener keyListener;

    public ConvertkeyboardView(Context context) {
        super(context);
    }

    public ConvertkeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConvertkeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ConvertkeyboardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        key0 = findKey(R.id.kb_0, IKeyBoard.Key.num_0);
        key1 = findKey(R.id.kb_1, IKeyBoard.Key.num_1);
        key2 = findKey(R.id.kb_2, IKeyBoard.Key.num_2);
        key3 = findKey(R.id.kb_3, IKeyBoard.Key.num_3);
        key4 = findKey(R.id.kb_4, IKeyBoard.Key.num_4);
        key5 = findKey(R.id.kb_5, IKeyBoard.Key.num_5);
        key6 = findKey(R.id.kb_6, IKeyBoard.Key.num_6);
        key7 = findKey(R.id.kb_7, IKeyBoard.Key.num_7);
        key8 = findKey(R.id.kb_8, IKeyBoard.Key.num_8);
        key9 = findKey(R.id.kb_9, IKeyBoard.Key.num_9);
        keyPoint = findKey(R.id.kb_point, IKeyBoard.Key.point);
        keyBack = findKey(R.id.kb_back, IKeyBoard.Key.back);
        keyExchange = findKey(R.id.kb_exchange, IKeyBoard.Key.exchange);
        keyPosOrNeg = findKey(R.id.kb_pos_or_neg, IKeyBoard.Key.pos_or_neg);
        keyShare = findKey(R.id.kb_share, IKeyBoard.Key.share);
        keyCopy = findKey(R.id.kb_copy, IKeyBoard.Key.copy);
        FontApplier.applyFont(AppFont.RU,this);


    }

    /**
     * Requires resId to name a KeyView in this layout; a missing id makes setKey throw. Passing
     * this as both listeners compiles only because IKeyBoard brings in the click and long-click
     * listener types.
     */
    protected KeyView findKey(int resId, Key key) {
        KeyView keyView = (KeyView) findViewById(resId);
        keyView.setKey(key);
        keyView.setOnClickListener(this);
        keyView.setOnLongClickListener(this);
        // The back key keeps its icon's own colors; every other key is tinted white.
        if (resId != R.id.kb_back ) {
            keyView.tintIcon(key, Color.WHITE);
        }
        return keyView;
    }

    @Override
    public void onClick(View v) {
        if (keyListener == null || v == null) return;
        if (v instanceof KeyView) {
            Key key = ((KeyView) v).getKey();
            // The listener's result is ignored for clicks; onEffect runs after the listener
            // whatever it returns.
            keyListener.onKeyEvent(v, Event.click, key);
            key.onEffect();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (keyListener == null || v == null) return false;
        if (v instanceof KeyView) {
            Key key = ((KeyView) v).getKey();
            // The listener's answer becomes the long-click result: false tells Android the press
            // was not consumed, so the release can still fire a click.
            boolean b = keyListener.onKeyEvent(v, Event.longClick, key);
            key.onEffect();
            return b;
        }
        return false;
    }

    @Override
    public void setKeyPressListener(KeyPressListener keyListener) {
        this.keyListener = keyListener;
    }

    /**
     * No input is kept in this view, so clearing and refreshing have nothing to act on.
     */
    @Override
    public void clearInput() {

    }

    /**
     * Fixed answers: input is never reported empty, no result is ever showing and nothing is ever
     * being edited.
     */
    @Override
    public boolean isInputEmpty() {
        return false;
    }

    @Override
    public void refresh() {

    }

    @Override
    public boolean isResultShowing() {
        return false;
    }

    @Override
    public boolean isEditing() {
        return false;
    }
}
