package com.snail.utilsdk;

import android.app.Activity;
import android.content.res.Resources;

/**
 * Stand-in for the app maker's utility SDK (com.snail.utilsdk): the screen width in pixels, read
 * from the activity given to init (until then, the system display).
 */
public class ScreenUtil {
    private static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static void init(Activity activity) {
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }
}
