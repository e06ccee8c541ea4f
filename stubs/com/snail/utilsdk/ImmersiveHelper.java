package com.snail.utilsdk;

import android.app.Activity;

/**
 * Stand-in for the app maker's utility SDK (com.snail.utilsdk): another name for
 * ImmersiveUtil.setImmersive.
 */
public class ImmersiveHelper {
    public static void setImmersive(Activity activity, boolean immersive) {
        ImmersiveUtil.setImmersive(activity, immersive);
    }
}
