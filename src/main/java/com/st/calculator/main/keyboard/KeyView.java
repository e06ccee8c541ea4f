/*
 * Contract for one key button: it holds the IKeyBoard.Key it shows, can tint an icon, exposes its
 * highlight drawable and selected state, and accepts click and long-click listeners.
 */
package com.st.calculator.main.keyboard;

import android.view.View;

public interface KeyView {
    IKeyBoard.Key getKey();
    void setKey(IKeyBoard.Key key);
    void tintIcon(IKeyBoard.Key key, int color);
    KeyHighlightDrawable getKeyDrawable();
    boolean isSelected();
    void setSelected(boolean selected);
    void setOnClickListener(View.OnClickListener listener);
    void setOnLongClickListener(View.OnLongClickListener listener);
}
