package com.snail.utilsdk;

import android.content.Context;

/**
 * Stand-in for the app maker's utility SDK (com.snail.utilsdk): a resource id of the app looked
 * up by name. The type is an index into TYPES (2 is a string); 0 means not found.
 */
public class ResourceUtil {
    private static final String[] TYPES = {"drawable", "layout", "string", "color", "id"};

    public static int getResId(Context context, String name, int type) {
        return context.getResources().getIdentifier(name, TYPES[type], context.getPackageName());
    }
}
