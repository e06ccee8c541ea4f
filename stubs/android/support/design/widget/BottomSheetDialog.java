// Stand-in for the Android support design library's android.support.design.widget
// .BottomSheetDialog: a dialog whose content sits in a sheet (id design_bottom_sheet) along the
// bottom of the screen; a tap above the sheet cancels it.
package android.support.design.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import calculator.photo.math.scientific.equation.converter.R;

public class BottomSheetDialog extends Dialog {
    private final FrameLayout root;
    private final FrameLayout sheet;

    public BottomSheetDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new FrameLayout(getContext());
        sheet = new FrameLayout(getContext());
        sheet.setId(R.id.design_bottom_sheet);
        sheet.setClickable(true);
        root.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // In this stub, any tap above the sheet cancels the dialog while it shows, whatever
        // setCancelable or setCanceledOnTouchOutside say. The library's dialog cancels on an
        // outside tap only when both allow it.
        root.setOnClickListener(v -> {
            if (isShowing()) {
                cancel();
            }
        });
        super.setContentView(root);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, sheet, false));
    }

    @Override
    public void setContentView(View view) {
        sheet.removeAllViews();
        sheet.addView(view);
    }
}
