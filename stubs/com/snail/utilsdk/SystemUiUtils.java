package com.snail.utilsdk;

import android.app.Activity;
import android.view.Window;

/**
 * Stand-in for the app maker's utility SDK (com.snail.utilsdk): hides the system bars of a
 * window (dialogs), and setSystemBarsVisible, another name for ImmersiveUtil.setImmersive: the
 * callers pass true when the bars have just become visible, and they are hidden again.
 */
public class SystemUiUtils {
    public static void hideSystemUi(Window window) {
        ImmersiveUtil.hide(window);
    }

    public static void setSystemBarsVisible(Activity activity, boolean visible) {
        ImmersiveUtil.setImmersive(activity, visible);
    }
}
