/*
 * Bottom sheet dialog whose peek and content heights can be set before or after creation. The
 * setters store the value and apply it at once only when created is true; otherwise onCreate
 * applies both. onCreate also attaches SheetStateCallback to the sheet's behavior.
 */
package com.st.calculator.main.photo.ocr;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import calculator.photo.math.scientific.equation.converter.R;

public class ResizableBottomSheetDialog extends BottomSheetDialog {
    public ResizableBottomSheetDialog(Context context) {
        super(context);
    }

    /** 是否已经创建了 Dialog */
    private boolean created;
    /** 视窗的高度 */
    private int peekHeight;
    /** dialog 的 content 的高度 */
    private int height;

    private BottomSheetBehavior behavior;
    private final BottomSheetBehavior.BottomSheetCallback callback = new SheetStateCallback(this);
    private Window window = getWindow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        created = true;

        applyPeekHeight();
        applyHeight();

        attachCallback();
    }


    private void applyPeekHeight() {
        // Zero or negative means unset, so the library's own peek height stays.
        if (peekHeight <= 0) { return; }

        BottomSheetBehavior b = getBehavior();
        if (b != null) {
            b.setPeekHeight(peekHeight);
        }
    }

    private void applyHeight() {
        // Zero or negative leaves the window size as it is. Otherwise the window spans the full
        // width at this height and sits at the bottom.
        if (height <= 0) { return; }

        // set window size
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        window.setGravity(Gravity.BOTTOM);
    }

    private BottomSheetBehavior getBehavior() {
        // The behavior is cached after the first lookup. It stays null while the
        // design_bottom_sheet view cannot be found, and the lookup is tried again on the next
        // call.
        if (behavior != null) { return behavior; }

        View bottomSheet = window.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) { return null; }

        behavior = BottomSheetBehavior.from(bottomSheet);
        return behavior;
    }

    private void attachCallback() {
        BottomSheetBehavior b = getBehavior();
        if (b != null) {
            b.setBottomSheetCallback(callback);
        }
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;

        if (created) {
            applyPeekHeight();
        }
    }

    public void setHeight(int height) {
        this.height = height;

        if (created) {
            applyHeight();
        }
    }
}
