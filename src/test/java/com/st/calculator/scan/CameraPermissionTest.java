/*
 * Tests CameraPermissionMgr.request against Robolectric's permission state. The helper opens a
 * plain activity, asks for the camera with a callback that sets a flag, and runs the main looper.
 * One test grants the permission beforehand and expects the callback. The other answers the
 * pending request with a denial through the permission fragment and expects a dialog whose yes
 * button opens the app's details settings.
 */
package com.st.calculator.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import calculator.photo.math.scientific.equation.converter.R;

import com.snail.utilsdk.permission.RunTimePermissionUtils;
import com.st.calculator.main.photo.permission.CameraPermissionMgr;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Asking for the camera: granted goes on, denied for good offers the app settings. */
@RunWith(RobolectricTestRunner.class)
public class CameraPermissionTest {
    /**
     * Set only by the granted callback, so false after a denial means the callback never ran.
     */
    private boolean granted;

    private Activity request() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The callback is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        CameraPermissionMgr.INSTANCE.request(activity, () -> {
            granted = true;
            return Unit.INSTANCE;
        });
        // Runs whatever the request posted to the main looper before the test inspects the result.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void grantedPermissionGoesOn() {
        // Granting before the request lets it succeed at once, with no answer to deliver.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        request();
        assertTrue(granted);
        assertTrue(CameraPermissionMgr.INSTANCE.hasCameraPermission());
    }

    @Test
    public void permissionDeniedForGoodOffersTheAppSettings() {
        Activity activity = request();
        // The request leaves a framework fragment registered under RunTimePermissionUtils.TAG; the
        // test answers the request through that fragment, as the system would.
        android.app.Fragment asker = activity.getFragmentManager().findFragmentByTag(RunTimePermissionUtils.TAG);
        // The system answers no, and shows no rationale any more: denied for good.
        asker.onRequestPermissionsResult(0x5e, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        // The denial's follow-up, the settings dialog, is posted, so the looper is run before the
        // dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(granted);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The yes button starts the app-details settings screen.
        dialog.findViewById(R.id.btn_yes).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }
}
