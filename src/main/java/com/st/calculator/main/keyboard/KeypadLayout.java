package com.st.calculator.main.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The plain keypads' common part: binds each key view to its key with this keypad as its click and
 * long-click listener, and hands both events with the key to the KeyPressListener.
 */
abstract class KeypadLayout extends LinearLayout implements IKeyBoard {
    private KeyPressListener keyListener;

    KeypadLayout(Context context) {
        super(context);
    }

    KeypadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Gives the key view of each id in ids the key at the same index in keys. */
    void bindKeys(int[] ids, Key[] keys) {
        // ids and keys are paired by index. A missing id makes findViewById return null, and
        // setKey then throws.
        for (int i = 0; i < ids.length; i++) {
            KeyView keyView = (KeyView) findViewById(ids[i]);
            keyView.setKey(keys[i]);
            keyView.setOnClickListener(this);
            keyView.setOnLongClickListener(this);
        }
    }

    @Override
    public void setKeyPressListener(KeyPressListener listener) {
        keyListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Before a listener is set, a click does nothing, not even the key effect.
        if (keyListener != null && v instanceof KeyView) {
            Key key = ((KeyView) v).getKey();
            onKeyClick(v, key);
            // The effect plays after the event is handled, also for keys a subclass handles
            // itself.
            key.onEffect();
        }
    }

    /** Hands a click to the listener; a keypad that handles a key itself overrides this. */
    void onKeyClick(View v, Key key) {
        keyListener.onKeyEvent(v, Event.click, key);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the press unconsumed, so Android still delivers the click on
        // release.
        if (keyListener == null || !(v instanceof KeyView)) {
            return false;
        }
        Key key = ((KeyView) v).getKey();
        // The listener decides whether the long click is consumed. The effect plays either way.
        boolean consumed = keyListener.onKeyEvent(v, Event.longClick, key);
        key.onEffect();
        return consumed;
    }
}
