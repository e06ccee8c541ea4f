// Stand-in for the Android support library's android.support.v4.app.FragmentManager: keeps the
// fragments of one FragmentActivity, puts their views into their containers and moves each one
// to the activity's state (a detached fragment stays created, without a view).
package android.support.v4.app;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity host;
    private final List<Fragment> fragments = new ArrayList<>();
    private int state = Fragment.NONE;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this, host);
    }

    /**
     * A null tag throws here, while the support FragmentManager returns null for it.
     */
    Fragment findFragmentByTag(String tag) {
        for (Fragment f : fragments) {
            if (tag.equals(f.tag)) {
                return f;
            }
        }
        return null;
    }

    void add(Fragment f, ViewGroup container, String tag) {
        f.container = container;
        f.tag = tag;
        f.detached = false;
        fragments.add(f);
        moveToState(f);
    }

    void attach(Fragment f) {
        f.detached = false;
        moveToState(f);
    }

    void detach(Fragment f) {
        f.detached = true;
        moveToState(f);
    }

    void dispatchState(int newState) {
        state = newState;
        for (Fragment f : new ArrayList<>(fragments)) {
            moveToState(f);
        }
        if (state == Fragment.NONE) {
            fragments.clear();
        }
    }

    /**
     * Only onCreate, onCreateView, onResume, onPause, onDestroyView and onDestroy are called, and
     * onCreate always gets null; the support library also calls onAttach, onActivityCreated,
     * onStart, onStop and onDetach.
     */
    private void moveToState(Fragment f) {
        int target = f.detached ? Math.min(state, Fragment.CREATED) : state;
        if (f.state < Fragment.CREATED && target >= Fragment.CREATED) {
            f.host = host;
            f.onCreate(null);
            f.state = Fragment.CREATED;
        }
        if (f.state < Fragment.VIEW_CREATED && target >= Fragment.VIEW_CREATED) {
            f.view = f.onCreateView(LayoutInflater.from(host), f.container, null);
            if (f.view != null && f.container != null) {
                f.container.addView(f.view);
            }
            f.state = Fragment.VIEW_CREATED;
        }
        if (f.state < Fragment.RESUMED && target >= Fragment.RESUMED) {
            f.state = Fragment.RESUMED;
            f.onResume();
        }
        if (f.state > Fragment.VIEW_CREATED && target <= Fragment.VIEW_CREATED) {
            f.onPause();
            f.state = Fragment.VIEW_CREATED;
        }
        if (f.state > Fragment.CREATED && target <= Fragment.CREATED) {
            if (f.view != null && f.container != null) {
                f.container.removeView(f.view);
            }
            f.onDestroyView();
            f.view = null;
            f.state = Fragment.CREATED;
        }
        if (f.state > Fragment.NONE && target <= Fragment.NONE) {
            f.onDestroy();
            f.host = null;
            f.state = Fragment.NONE;
        }
    }
}
