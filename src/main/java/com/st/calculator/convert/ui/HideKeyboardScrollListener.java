package com.st.calculator.convert.ui;

import android.support.v7.widget.RecyclerView;

/**
 * Hides the soft keyboard when the user starts dragging the search results.
 */
class HideKeyboardScrollListener extends RecyclerView.OnScrollListener {

    final SearchUnitActivity activity;

    HideKeyboardScrollListener(SearchUnitActivity searchUnitActivity) {
        activity = searchUnitActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // This fires only when a drag starts, not while settling, so one gesture hides the
        // keyboard once.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            activity.hideKeyboard();
        }
    }
}
