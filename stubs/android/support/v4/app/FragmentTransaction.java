// Stand-in for the Android support library's android.support.v4.app.FragmentTransaction: the
// fragments added to an activity's containers, put in place together on commit.
package android.support.v4.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final FragmentActivity host;
    private final List<Runnable> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager, FragmentActivity host) {
        this.manager = manager;
        this.host = host;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        ops.add(() -> manager.add(fragment, (ViewGroup) host.findViewById(containerViewId), null));
        return this;
    }

    /**
     * Runs at once, unlike the library's commit, which is deferred.
     */
    public int commit() {
        for (Runnable op : ops) {
            op.run();
        }
        ops.clear();
        return 0;
    }
}
