package com.st.calculator.view;

import android.widget.TextView;

/**
 * Insertion action-mode callback for NullMenuEditText: no paste popup, like FloatingBubble.
 */
class InsertionCallback extends FloatingBubble {
    InsertionCallback(TextView view) {
        super(view);
    }
}
