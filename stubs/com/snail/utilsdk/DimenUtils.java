package com.snail.utilsdk;

/**
 * Stand-in for the app maker's utility SDK (com.snail.utilsdk): another name for
 * DensityUtil.dpToPx.
 */
public class DimenUtils {
    public static int dpToPx(float dp) {
        return DensityUtil.dpToPx(dp);
    }
}
