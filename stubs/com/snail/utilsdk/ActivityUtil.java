package com.snail.utilsdk;

import android.app.Activity;

/**
 * Stand-in for the app maker's utility SDK (com.snail.utilsdk): another name for SdkInit.init.
 */
public class ActivityUtil {
    public static void setup(Activity activity) {
        SdkInit.init(activity);
    }
}
