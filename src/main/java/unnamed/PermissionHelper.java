package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The "draw over other apps" permission that the floating bubble and calculator windows need.
 */
public class PermissionHelper {

    /** Before API 23 the permission is granted with the install. */
    public static boolean hasPermission(Context context) {
        // Settings.canDrawOverlays exists only from API 23, so the short-circuit keeps older
        // devices from calling it.
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    /** Opens the system's overlay setting for this app. */
    public static void requestPermission(Context context) {
        // The package: URI opens this app's entry directly rather than the list of all apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK lets this start from a context that is not an activity, such as the app context
        // or a service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
