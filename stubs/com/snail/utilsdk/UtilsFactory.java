package com.snail.utilsdk;

import android.content.Context;

/**
 * Stand-in for the app maker's utility SDK (com.snail.utilsdk): makes the SDK handle.
 */
public class UtilsFactory {
    public static Utils create(Context context) {
        return new Utils(context);
    }
}
