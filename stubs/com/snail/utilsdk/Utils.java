package com.snail.utilsdk;

import android.content.Context;

/**
 * Stand-in for the app maker's utility SDK (com.snail.utilsdk): the SDK handle that
 * UtilsFactory makes, holding the application context.
 */
public class Utils {
    private final Context context;

    Utils(Context context) {
        this.context = context.getApplicationContext();
    }
}
