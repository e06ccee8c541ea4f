/*
 * enable and onAttach run the same check sequence. A first-time guide dialog stops everything;
 * otherwise no network gives NET_ERROR and no camera permission gives PERMISSION_DENIED_OCR, each
 * returning early. After the checks, enable maps a leftover LOADING to FAILURE and OK to OCR,
 * while onAttach picks OCR or a reward-ad state from the mode's access. Clicks act only when the
 * current mode's isModeC is true. hasPending cancels a capture that is still loading.
 */
package com.st.calculator.scan;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.st.calculator.main.photo.TakePhotoButton;

import unnamed.Analytics;
import unnamed.OcrGuideDialog;
import unnamed.PhotoDataManager;
import unnamed.AdHelper;

/**
 * Sets the take-photo button state for OCR mode from help, network, permission and access checks.
 */
public class PhotoStatePresenter extends ScanModeController {
    private ScanScene host;

    public PhotoStatePresenter(ScanScene scene) {
        super(scene);
        host = scene;
    }

    @Override
    public void enable() {
        super.enable();
        // When showFirstTime returns true, enable stops here and the button keeps its state.
        if (OcrGuideDialog.Companion.showFirstTime(getActivity())) {
            return;
        }
        if (!host.isNetworkConnected()) {
            takePhotoButton.setState(TakePhotoButton.State.NET_ERROR);
            return;
        }
        if (!host.getCameraRole().hasPermission()) {
            takePhotoButton.setState(TakePhotoButton.State.PERMISSION_DENIED_OCR);
            return;
        }
        // Other states, such as a NET_ERROR set earlier, stay as they are even though network and
        // permission now pass.
        if (takePhotoButton.getState() == TakePhotoButton.State.LOADING) {
            takePhotoButton.setState(TakePhotoButton.State.FAILURE);
        } else if (takePhotoButton.getState() == TakePhotoButton.State.OK) {
            takePhotoButton.setState(TakePhotoButton.State.OCR);
        }
    }

    @Override
    public void onStateClick(TakePhotoButton.State state) {
        // A null state is dropped before reaching the base handler.
        if (state == null) return;
        super.onStateClick(state);
        if (host.getCurrentMode().isModeC()) {
            if (state == TakePhotoButton.State.OCR) {
                // An OCR click records one use with both the ad helper and the photo data manager.
                AdHelper.recordUse();
                PhotoDataManager.getInstance().recordUse();
            }
            // A click on FAILURE puts the button back to OCR and logs a retry.
            if (state == TakePhotoButton.State.FAILURE) {
                takePhotoButton.setState(TakePhotoButton.State.OCR);
                Analytics.logRetry();
            }
        }
    }

    @Override
    public void onCropStartedHook() {
        super.onCropStartedHook();
    }

    @Override
    public void onCropFinishedHook() {
        super.onCropFinishedHook();
    }

    @Override
    public void onPermissionHook(boolean granted) {
        super.onPermissionHook(granted);
        // Unlike enable, these checks do not return early. With no network and a refused
        // permission, PERMISSION_DENIED_OCR overwrites NET_ERROR. With network down and permission
        // granted, NET_ERROR stays.
        if (!host.isNetworkConnected()) {
            takePhotoButton.setState(TakePhotoButton.State.NET_ERROR);
        }
        if (!granted) {
            takePhotoButton.setState(TakePhotoButton.State.PERMISSION_DENIED_OCR);
        }
        // Only the denied state set for a refused permission is cleared when the permission is
        // granted.
        if (granted && takePhotoButton.getState() == TakePhotoButton.State.PERMISSION_DENIED_OCR) {
            takePhotoButton.setState(TakePhotoButton.State.OCR);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        if (OcrGuideDialog.Companion.showFirstTime(getActivity())) {
            // After a first-time guide, onAttach runs again when the dialog is dismissed, so the
            // checks below still apply later. Without a dialog instance, nothing re-runs.
            if (OcrGuideDialog.Companion.getInstance() != null) OcrGuideDialog.Companion.getInstance().setOnDismissListener(d -> onAttach());
            return;
        }
        if (!host.isNetworkConnected()) {
            takePhotoButton.setState(TakePhotoButton.State.NET_ERROR);
            return;
        }
        if (!host.getCameraRole().hasPermission()) {
            takePhotoButton.setState(TakePhotoButton.State.PERMISSION_DENIED_OCR);
            return;
        }
        if (host.getCurrentMode().hasAccess()) {
            takePhotoButton.setState(TakePhotoButton.State.OCR);
        } else {
            // Without access, the reward-ad state is used only when an ad is ready, and its
            // display is logged under the mode name; otherwise the button falls back to OCR.
            if (AdHelper.isRewardAdReady()) {
                takePhotoButton.setState(TakePhotoButton.State.REWORD_AD);
                Analytics.logRewardAdShown(host.getCurrentMode().getModeName());
            } else {
                takePhotoButton.setState(TakePhotoButton.State.OCR);
            }
        }
    }

    @Override
    public void processFrame(Bitmap data, Bitmap cropped, Rect cropRect) {
        super.processFrame(data, cropped, cropRect);
    }

    @Override
    public boolean isEnabled() {
        return isOcrMode();
    }

    @Override
    public boolean hasPending() {
        // A capture in LOADING is cancelled and logged, and true is returned without consulting
        // the base class.
        if (TakePhotoButton.State.LOADING == takePhotoButton.getState()) {
            host.cancelCropping();
            Analytics.logOcrResult("cancel", "");
            return true;
        }
        return super.hasPending();
    }
}
