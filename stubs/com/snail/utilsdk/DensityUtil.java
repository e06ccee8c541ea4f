package com.snail.utilsdk;

import android.content.Context;
import android.content.res.Resources;

/**
 * Stand-in for the app maker's utility SDK (com.snail.utilsdk): dp to pixel conversion. The
 * callers use three names for it (dp, dp2px, dpToPx); dpToPx does the work. Until init is called
 * the system display density is used.
 */
public class DensityUtil {
    private static float density = Resources.getSystem().getDisplayMetrics().density;

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * density);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }
}
