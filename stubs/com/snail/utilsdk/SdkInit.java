package com.snail.utilsdk;

import android.app.Activity;

/**
 * Stand-in for the app maker's utility SDK (com.snail.utilsdk): sets up the SDK's display
 * helpers (DensityUtil, ScreenUtil) from an activity.
 */
public class SdkInit {
    public static void init(Activity activity) {
        DensityUtil.init(activity);
        ScreenUtil.init(activity);
    }
}
