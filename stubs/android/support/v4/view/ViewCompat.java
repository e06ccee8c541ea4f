// Stand-in for the Android support library's android.support.v4.view.ViewCompat: the view
// helpers the app calls, answered by the framework's own View methods.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    private ViewCompat() {
    }

    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }

    public static String getTransitionName(View view) {
        return view.getTransitionName();
    }

    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }
}
