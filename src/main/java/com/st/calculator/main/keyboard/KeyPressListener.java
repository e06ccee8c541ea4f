/*
 * Receives key clicks and long clicks from a keyboard; for long clicks the returned value decides
 * whether the press is consumed.
 */
package com.st.calculator.main.keyboard;

import android.view.View;

public interface KeyPressListener {
    boolean onKeyEvent(View v, IKeyBoard.Event event, IKeyBoard.Key key);
}
