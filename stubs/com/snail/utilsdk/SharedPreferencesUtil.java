package com.snail.utilsdk;

import android.content.Context;

/**
 * Stand-in for the app maker's utility SDK (com.snail.utilsdk): the app's default
 * SharedPreferences file, through SharedPrefsHelper.
 */
public class SharedPreferencesUtil {
    public static SharedPrefsHelper getInstance(Context context) {
        return SharedPrefsHelper.getInstance(context.getPackageName() + "_preferences", context);
    }
}
