package com.snail.utilsdk;

import android.view.Window;

/**
 * Stand-in for the app maker's utility SDK (com.snail.utilsdk): another name for
 * SystemUiUtils.hideSystemUi.
 */
public class WindowHelper {
    public static void hideSystemUi(Window window) {
        SystemUiUtils.hideSystemUi(window);
    }
}
