/*
 * Scan screen component that manages the crop frame, the scanning light, the help icon and the
 * permission notice. onBindView fills the view fields, which every later callback uses, so it must
 * run first. processFrame shows the light, and a finished or cancelled crop hides it, each through
 * a runnable posted to the light view. helpShown is set by the help dialog's confirm callback and
 * read in enable.
 */
package com.st.calculator.scan;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import calculator.photo.math.scientific.equation.converter.R;

import com.st.calculator.view.ScanCropView;
import com.st.calculator.view.ScanLightView;

import unnamed.OcrGuideDialog;

public class ScanPage extends ScanComponent implements View.OnClickListener {
    /**
     * Package-private so the posted show and hide runnables can change its visibility.
     */
    ScanLightView lightView;
    private ImageView helpView;
    private ScanCropView cropView;
    private View permissionLayout;
    /**
     * Set true only by the help dialog's confirm callback.
     */
    boolean helpShown = false;

    public ScanPage(ScanScene host) {
        super(host);
    }

    public Rect getCropRect() {
        return cropView.getCropRect();
    }

    @Override
    public void onBindView(Bundle bundle, View rootView) {
        lightView = rootView.findViewById(R.id.scanLightView);
        cropView = rootView.findViewById(R.id.photo_crop_view);
        helpView = rootView.findViewById(R.id.help);
        permissionLayout = rootView.findViewById(R.id.permission_layout);
    }

    @Override
    public void onClick(View v) {
        // Confirming this dialog sets helpShown, which stops enable from resetting the crop.
        if (v.getId() == R.id.help) {
            OcrGuideDialog.Companion.show(getActivity(), "icon", new HelpConfirmedCallback(this));
        }
    }

    @Override
    public void onShowHook() {
        super.onShowHook();
        // Listeners and crop reset apply only while OCR mode is active.
        if (isEnabled()) {
            helpView.setOnClickListener(this);
            lightView.setVisibility(View.GONE);
            cropView.resetScan();
        }
    }

    @Override
    public boolean isEnabled() {
        return isOcrMode();
    }

    @Override
    public void onPermissionHook(boolean granted) {
        super.onPermissionHook(granted);
        // The permission notice is shown exactly when the permission is not granted, and hidden
        // otherwise.
        permissionLayout.setVisibility(granted ? View.GONE : View.VISIBLE);
    }

    @Override
    public void enable() {
        super.enable();
        // The crop is reset only while helpShown is false; the assignment inside leaves the flag's
        // value unchanged.
        if (!helpShown) {
            cropView.resetScan();
            helpShown = false;
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The click listener is set again on every show, not only in onShowHook.
        helpView.setOnClickListener(this);
        // The return value is ignored here, whereas the presenter stops its checks on it.
        OcrGuideDialog.Companion.showFirstTime(getActivity());
        lightView.setVisibility(View.GONE);
    }

    @Override
    public void processFrame(Bitmap data, Bitmap bitmap, Rect cropRect) {
        super.processFrame(data, bitmap, cropRect);
        // Posting applies the change on the view's UI thread, whichever thread calls processFrame.
        lightView.post(new ShowLightRunnable(this));
    }

    @Override
    public void onCropFinishedHook() {
        super.onCropFinishedHook();
        // Hides the light on the UI thread once the crop finishes.
        lightView.post(new HideLightOnStartRunnable(this));
    }

    @Override
    public void onCropCancelledHook() {
        super.onCropCancelledHook();
        // A cancelled crop hides the light just as a finished one does.
        lightView.post(new HideLightRunnable(this));
    }
}
