/*
 * Watches a dialog's window for keyboard changes. The constructor registers a global layout
 * listener on the dialog's decor view and hands it this watcher, which holds the decor view, a
 * visible-height field and the callback listener. attach builds a watcher and sets its listener in
 * one call, and the listener stays null until that second step runs.
 */
package com.st.calculator.main.photo.ocr;

import android.app.Dialog;
import android.view.View;

/**
 * 监听键盘的弹起和收起，和显示的软键盘的高度
 */
public class KeyboardHeightWatcher {

    public static interface KeyboardHeightListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }


    View decorView;
    KeyboardHeightListener listener;
    int visibleHeight;


    /**
     * dialog.getWindow() must be non-null here, so the dialog needs a window when the watcher is
     * built.
     */
    public KeyboardHeightWatcher(Dialog dialog) {
        decorView = dialog.getWindow().getDecorView();

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    /**
     * 为指定的 dialog 添加指定的监听者
     * @param targetDialog 目标 dialog
     * @param listener 监听者
     */
    public static void attach(Dialog targetDialog, KeyboardHeightListener listener) {
        new KeyboardHeightWatcher(targetDialog).setListener(listener);
    }

    private void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

}
