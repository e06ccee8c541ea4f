/*
 * Dismisses its dialog when the sheet is swiped to hidden and puts the behavior back to collapsed.
 */
package com.st.calculator.main.photo.ocr;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    final ResizableBottomSheetDialog dialog;

    SheetStateCallback(ResizableBottomSheetDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        switch (newState) {
            case BottomSheetBehavior.STATE_HIDDEN:
                dialog.dismiss();
                // 关闭后还原成 collapse 状态
                BottomSheetBehavior b = BottomSheetBehavior.from(bottomSheet);
                // Leaves the behavior collapsed rather than hidden for the next time the same
                // dialog is shown.
                b.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
        }
    }
}
