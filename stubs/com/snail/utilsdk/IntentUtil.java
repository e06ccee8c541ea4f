package com.snail.utilsdk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the app maker's utility SDK (com.snail.utilsdk): opens a URL in the app that
 * handles it (a VIEW intent), in a new task when asked. Nothing happens when no app handles it.
 */
public class IntentUtil {
    public static void openUrl(Context context, String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.warn("IntentUtil", "no app opens " + url);
        }
    }
}
