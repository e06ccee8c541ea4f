// Stand-in for the Android support library's android.support.v4.app.ActivityCompat: starts an
// activity with the given options through the framework.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {
    private ActivityCompat() {
    }

    public static void startActivity(Activity activity, Intent intent, Bundle options) {
        activity.startActivity(intent, options);
    }
}
