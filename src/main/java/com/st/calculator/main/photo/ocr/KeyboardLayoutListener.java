package com.st.calculator.main.photo.ocr;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 * Compares the visible window height with the last recorded one. Changes of 200 px or less are
 * ignored and the recorded height is left as it was.
 */
class KeyboardLayoutListener implements  ViewTreeObserver.OnGlobalLayoutListener{
    final KeyboardHeightWatcher owner;

    KeyboardLayoutListener(KeyboardHeightWatcher owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        owner.decorView.getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.height();
        System.out.println("" + visibleHeight);
        // The first layout only records a baseline. Zero means no height has been recorded yet.
        if (owner.visibleHeight == 0) {
            owner.visibleHeight = visibleHeight;
            return;
        }
        if (owner.visibleHeight == visibleHeight) {
            return;
        }
        // The visible area shrank by more than 200 px. For example, going from 1800 to 1000
        // reports a keyboard 800 px high as shown.
        if (owner.visibleHeight - visibleHeight > 200) {
            if (owner.listener != null) {
                owner.listener.onKeyboardShown(owner.visibleHeight - visibleHeight);
            }
            owner.visibleHeight = visibleHeight;
            return;
        }
        // The visible area grew by more than 200 px. The growth is reported as the keyboard hidden.
        if (visibleHeight - owner.visibleHeight > 200) {
            if (owner.listener != null) {
                owner.listener.onKeyboardHidden(visibleHeight - owner.visibleHeight);
            }
            owner.visibleHeight = visibleHeight;
            return;
        }
    }
}
