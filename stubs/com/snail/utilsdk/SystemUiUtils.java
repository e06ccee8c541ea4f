package com.snail.utilsdk;

import android.view.Window;

/**
 * Stand-in for the app maker's utility SDK (com.snail.utilsdk): hides the system bars of a
 * window (dialogs).
 */
public class SystemUiUtils {
    public static void hideSystemUi(Window window) {
        ImmersiveUtil.hide(window);
    }
}
