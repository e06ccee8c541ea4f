/*
 * Declines an action mode at every step: creation, preparation and item clicks all return false,
 * and destruction does nothing.
 */
package com.st.calculator.view;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * Selection action-mode callback for NullMenuEditText: it refuses to start, so no menu shows.
 */
class NoMenuActionModeCallback implements ActionMode.Callback {
    final TextView view;

    NoMenuActionModeCallback(TextView view) {
        this.view = view;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // A false return from creation makes the framework abandon the mode, so the other
        // callbacks are not reached.
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
