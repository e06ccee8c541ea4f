package com.st.calculator.view;

import android.widget.TextView;

/**
 * Insertion action-mode callback for NullMenuEditText: no paste popup, like the selection one.
 */
class InsertionCallback extends NoMenuActionModeCallback {
    /**
     * Adds nothing of its own; every refusal comes from NoMenuActionModeCallback.
     */
    InsertionCallback(TextView view) {
        super(view);
    }
}
