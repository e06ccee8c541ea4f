/*
 * Process-wide singleton that keeps a weak link to the on-screen history layout and forwards show
 * and hide requests to it. Its static methods pass history edits to the database-side manager of
 * the same name, using the application context. bindLayout must run before showLayout or
 * hideLayout can act. Until then, or once the layout has been collected, they return without
 * effect.
 */
package com.st.calculator.history;

import android.view.View;

import calculator.photo.math.scientific.equation.converter.R;

import com.st.calculator.MainApp;
import com.st.calculator.db.HistoryBean;

import java.lang.ref.WeakReference;

public class HistoryManager {
    private static final HistoryManager INSTANCE = new HistoryManager();
    /**
     * With a weak reference, the manager alone does not keep the layout and its view tree
     * reachable.
     */
    private WeakReference<HistoryLayout> layoutRef;

    private HistoryManager() {
    }
    public static HistoryManager getInstance() {
        return INSTANCE;
    }

    public void bindLayout(View rootView) {
        // If the root has no view with this id, the stored reference holds null and the later show
        // and hide calls do nothing.
        HistoryLayout layout = (HistoryLayout)rootView.findViewById(R.id.history_ly);
        if(this.layoutRef != null) {
            this.layoutRef.clear();
        }

        this.layoutRef = new WeakReference<>(layout);
    }

    public void showLayout(boolean science) {
        if(this.layoutRef == null) {
            return;
        }

        HistoryLayout layout = this.layoutRef.get();
        if(layout == null) {
            return;
        }

        layout.showHistory(science);
    }

    public boolean hideLayout() {
        if(this.layoutRef == null) {
            return false;
        }

        HistoryLayout layout = this.layoutRef.get();
        // Gives false when nothing is bound or the layout is gone; otherwise it gives whatever the
        // layout reports from hiding.
        return layout == null?false:layout.hideHistory();
    }

    public static synchronized void addHistory(boolean science, String expression, String result) {
        // The science flag selects between the science and base history types.
        com.st.calculator.db.HistoryManager.getInstance(MainApp.getAppContext()).addBean(science?HistoryBean.Type.science:HistoryBean.Type.base, expression, result);
    }

    public static synchronized void removeHistory(HistoryBean bean) {
        com.st.calculator.db.HistoryManager.getInstance(MainApp.getAppContext()).removeBean(bean);
    }

    public static synchronized void clearByType(HistoryBean.Type type) {
        com.st.calculator.db.HistoryManager.getInstance(MainApp.getAppContext()).clearByType(type);
    }
}
