// Stand-in for the Android support library's android.support.v4.app.FragmentPagerAdapter: each
// page is a Fragment kept by the FragmentManager; a page leaving the pager's range loses its view
// but the fragment stays. Adds and detaches run together in finishUpdate, as one transaction.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private final List<Runnable> pending = new ArrayList<>();
    private Fragment primary;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment existing = fragmentManager.findFragmentByTag(tag);
        Fragment fragment = existing != null ? existing : getItem(position);
        if (existing != null) {
            pending.add(() -> fragmentManager.attach(existing));
        } else {
            pending.add(() -> fragmentManager.add(fragment, container, tag));
        }
        // This stub never calls setMenuVisibility; the support FragmentPagerAdapter sets it along
        // with the user-visible hint.
        if (fragment != primary) {
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pending.add(() -> fragmentManager.detach((Fragment) object));
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primary) {
            if (primary != null) {
                primary.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setUserVisibleHint(true);
            }
            primary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        List<Runnable> ops = new ArrayList<>(pending);
        pending.clear();
        for (Runnable op : ops) {
            op.run();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
