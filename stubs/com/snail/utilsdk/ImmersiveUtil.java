package com.snail.utilsdk;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/**
 * Stand-in for the app maker's utility SDK (com.snail.utilsdk): immersive full screen. With
 * {@code immersive} true the status and navigation bars are hidden (sticky, a swipe shows them
 * for a while); false leaves the window as it is. The callers use several names for it
 * (setImmersive, apply, applyImmersive, ImmersiveHelper.setImmersive,
 * SystemUiUtils.setSystemBarsVisible); setImmersive does the work, and hide(Window) is the part
 * that dialogs share.
 */
public class ImmersiveUtil {
    static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public static void setImmersive(Activity activity, boolean immersive) {
        if (immersive && activity != null) {
            hide(activity.getWindow());
        }
    }

    public static void apply(Activity activity, boolean immersive) {
        setImmersive(activity, immersive);
    }

    public static void applyImmersive(Activity activity, boolean immersive) {
        setImmersive(activity, immersive);
    }

    static void hide(Window window) {
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
        }
    }
}
