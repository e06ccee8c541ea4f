package com.st.calculator.main.photo.ocr;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听键盘的弹起和收起，和显示的软键盘的高度
 */
public class KeyboardHeightWatcher {

    public static interface KeyboardHeightListener {
        void onKeyboardVisibilityChanged(int visible);

        void onKeyboardHeightChanged(int height);
    }


    View decorView;
    KeyboardHeightListener listener;
    int visibleHeight;


    public KeyboardHeightWatcher(Dialog dialog) {
        decorView = dialog.getWindow().getDecorView();

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        if (listener == null) {
                            return;
                        }

                        // 可见区域高度的变化即为键盘高度的变化
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);

                        int height = r.height();
                        int diff = visibleHeight - height;

                        visibleHeight = height;

                        listener.onKeyboardHeightChanged(diff);
                    }
                });
    }

    /**
     * 为指定的 dialog 添加指定的监听者
     * @param targetActivity 目标 dialog
     * @param listener 监听者
     */
    public static void attach(Dialog targetActivity, KeyboardHeightListener listener) {
        new KeyboardHeightWatcher(targetActivity).setListener(listener);
    }

    private void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

}
