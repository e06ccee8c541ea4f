package com.snail.utilsdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the app maker's utility SDK (com.snail.utilsdk): a named SharedPreferences file.
 * Writes are applied at once.
 */
public class SharedPrefsHelper {
    private final SharedPreferences prefs;

    SharedPrefsHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static SharedPrefsHelper getInstance(String name, Context context) {
        return new SharedPrefsHelper(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
