/*
 * Coordinates the floating bubble and the floating calculator. It switches between them, saves
 * whether either is on screen, and tells registered listeners. Each state change ends in
 * notifyListeners, which builds a pair of flags (bubble showing, calculator visible), saves their
 * OR to the keyboard prefs and passes the pair to each live listener. Listeners are held weakly,
 * so registering one does not keep it alive.
 */
package com.st.calculator.floating;

import android.content.Context;
import android.util.Pair;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.Analytics;
import unnamed.DataManager;
import unnamed.KeyboardPrefs;
import unnamed.PermissionHelper;

public class FloatingManager {
    private static FloatingManager instance;
    private KeyboardPrefs prefs;


    /**
     * Entries whose listener has been collected stay in the list and are skipped when notifying.
     */
    private List<WeakReference<StateListener>> listeners = new ArrayList<>();

    private FloatingManager() {
        prefs = DataManager.getInstance().getKeyboardPrefs();
    }

    public static FloatingManager getInstance() {
        if (instance == null) {
            instance = new FloatingManager();
        }

        return instance;
    }


    public void start(Context context) {

        // When isFirstRun is true and overlay permission is granted, any calculator is hidden and
        // the bubble is shown; the init event is logged in that case whether or not permission is
        // granted.
        if (prefs.isFirstRun()) {
            if (PermissionHelper.hasPermission(context)) {
                //先隐藏悬浮计算器
                FloatingCalculator.hide();

                //显示悬浮 泡沫
                FloatingBubble.show(context.getApplicationContext());
            }
            Analytics.logEvent("init");
        }
        notifyListeners();
    }

    public void addListener(StateListener listener, boolean invokeNow) {
        if (listener == null) return;

        // A listener already registered, compared by equals, is ignored. With invokeNow a new
        // listener receives the current pair at once.
        for (WeakReference<StateListener> reference : listeners) {

            StateListener stateListener = reference.get();

            if (stateListener != null && stateListener.equals(listener)) {
                return;
            }
        }

        listeners.add(new WeakReference<>(listener));

        if (invokeNow) {
            listener.onStateChanged(new Pair<>(FloatingBubble.isShowing(), FloatingCalculator.isVisible()));
        }
    }

    /**
     * @return 点击之后是否成功显示浮动计算器
     */
    public boolean toggle(Context context) {
        // Cycle: a visible calculator is hidden; if it is not visible, a showing bubble is hidden;
        // if neither is on screen, the bubble is shown when permission allows. Hiding the
        // calculator does not bring back the bubble. Returns false only when permission must be
        // requested.
        boolean success = true;
        if (FloatingCalculator.isVisible()) {
            FloatingCalculator.hide();
        } else {
            if (FloatingBubble.isShowing()) {
                FloatingBubble.hide();
            } else {

                if (PermissionHelper.hasPermission(context)) {
                    FloatingBubble.show(context.getApplicationContext());
                } else {
                    PermissionHelper.requestPermission(context);
                    success = false;
                }
            }
        }

        notifyListeners();
        return success;
    }

    public boolean isActive() {
        return FloatingCalculator.isVisible() || FloatingBubble.isShowing();
    }

    public void removeListener(StateListener listener) {
        if (listener == null) return;
        Iterator<WeakReference<StateListener>> iterator = listeners.iterator();

        while (iterator.hasNext()) {

            StateListener stateListener = iterator.next().get();

            if (stateListener != null && stateListener.equals(listener)) {

                iterator.remove();

            }
        }
    }


    public void notifyListeners() {
        // First is whether the bubble is showing, second whether the calculator is visible.
        Pair<Boolean, Boolean> pair = new Pair<>(FloatingBubble.isShowing(),
                FloatingCalculator.isVisible());

        prefs.setFloatingActive(pair.first || pair.second);

        for (WeakReference<StateListener> reference : listeners) {

            StateListener stateListener = reference.get();

            if (stateListener != null) {
                stateListener.onStateChanged(pair);
            }
        }
    }

    /** The bubble was tapped and the calculator shown in its place. */
    public void onIconClicked() {
        notifyListeners();
    }

    public interface StateListener {
        void onStateChanged(Pair<Boolean, Boolean> pair);
    }
}
