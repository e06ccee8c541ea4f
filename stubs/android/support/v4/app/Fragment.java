// Stand-in for the Android support library's android.support.v4.app.Fragment: a page of UI hosted
// by a FragmentActivity. FragmentManager creates its view into a container and drives
// create / createView / resume / pause / destroyView / destroy from the activity's lifecycle.
package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    static final int NONE = 0, CREATED = 1, VIEW_CREATED = 2, RESUMED = 3;

    int state = NONE;
    FragmentActivity host;
    ViewGroup container;
    String tag;
    boolean detached;
    View view;
    private boolean userVisibleHint = true;

    public Fragment() {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public View getView() {
        return view;
    }

    public final boolean isAdded() {
        return host != null;
    }

    public final String getString(int resId) {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host.getString(resId);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return userVisibleHint;
    }
}
