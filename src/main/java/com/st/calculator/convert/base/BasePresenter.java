package com.st.calculator.convert.base;

import java.lang.ref.WeakReference;

/**
 * Basic presenter, holds a weak reference to its view
 */
public abstract class BasePresenter<V> {

    protected WeakReference<V> viewRef;

    public void attachView(V view) {
        // Holding the view weakly lets the activity be collected even if the presenter outlives
        // it.
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        // A second detach, or a detach without an attach, is a no-op.
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
