package com.snail.utilsdk;

import android.content.Context;

/**
 * Stand-in for the app maker's utility SDK (com.snail.utilsdk): a resource id of the app looked
 * up by name. The type is an index into TYPES (2 is a string); 0 means not found. A resource name
 * can't begin with a digit: the languages the OCR screen asks for as "0".."103" are lan_0..lan_103.
 */
public class ResourceUtil {
    private static final String[] TYPES = {"drawable", "layout", "string", "color", "id"};

    public static int getResId(Context context, String name, int type) {
        if (Character.isDigit(name.charAt(0))) {
            name = "lan_" + name;
        }
        return context.getResources().getIdentifier(name, TYPES[type], context.getPackageName());
    }
}
