/*
 * Edit field with its text context menu turned off: long press and selection are disabled, and
 * custom action mode callbacks are set, the insertion one only from API 23, where that setter
 * first exists.
 */
package com.st.calculator.view;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class NullMenuEditText extends AppCompatEditText {
    public NullMenuEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLongClickable(false);
        setTextIsSelectable(false);

        setCustomSelectionActionModeCallback(new NoMenuActionModeCallback(this));


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        setCustomInsertionActionModeCallback(new InsertionCallback(this));
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        return true;
    }
}
