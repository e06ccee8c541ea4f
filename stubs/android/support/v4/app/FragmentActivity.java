// Stand-in for the Android support library's android.support.v4.app.FragmentActivity: an
// Activity whose FragmentManager follows its lifecycle (fragments resume after the activity).
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;

/**
 * Fragments get no onStart or onStop here; the support FragmentActivity starts and stops them
 * along with the activity.
 */
public class FragmentActivity extends Activity {
    private final FragmentManager fragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.dispatchState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.dispatchState(Fragment.VIEW_CREATED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragments.dispatchState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragments.dispatchState(Fragment.VIEW_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.dispatchState(Fragment.NONE);
    }
}
