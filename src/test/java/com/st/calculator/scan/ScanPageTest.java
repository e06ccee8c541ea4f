package com.st.calculator.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import calculator.photo.math.scientific.equation.converter.R;

import com.snail.utilsdk.permission.RunTimePermissionUtils;
import com.st.calculator.main.photo.PhotoResultActivity;
import com.st.calculator.main.photo.PhotoResultManager;
import com.st.calculator.main.photo.TakePhotoButton;

import katex.hourglass.in.mathlib.MathView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import unnamed.PhotoDataManager;

/** The scan page as the main pager shows it, on a connected network, the maths guide seen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JpegCameraShadow.class)
public class ScanPageTest {
    private FragmentActivity activity;
    private ScanFragment page;

    private static void idle() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void guideSeen() {
        PhotoDataManager.getInstance().release();
    }

    private View showPage() throws InterruptedException {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page = new ScanFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        // the system's sticky connectivity broadcast, as on registering
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        page.onPageShown();
        idle();
        return page.getView();
    }

    private boolean previewStarted() throws InterruptedException {
        for (int i = 0; i < 200 && !page.scanScene.isCameraReady(); i++) idle();
        return page.scanScene.isCameraReady();
    }

    @Test
    public void withoutPermissionThePromptShowsAndGrantingStartsThePreview() throws Exception {
        View root = showPage();
        TakePhotoButton shutter = root.findViewById(R.id.takePhotoButton);
        assertEquals(View.VISIBLE, root.findViewById(R.id.permission_layout).getVisibility());
        assertEquals(TakePhotoButton.State.PERMISSION_DENIED_MATH, shutter.getState());

        String[] camera = {Manifest.permission.CAMERA};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        android.app.Fragment asker = activity.getFragmentManager().findFragmentByTag(RunTimePermissionUtils.TAG);
        asker.onRequestPermissionsResult(0x5e, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(View.GONE, root.findViewById(R.id.permission_layout).getVisibility());
        assertEquals(TakePhotoButton.State.MATH, shutter.getState());
        assertTrue(previewStarted());
    }

    private Rect tab(View root, int id) throws InterruptedException {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return new Rect(page.scanScene.getCropRect());
    }

    @Test
    public void eachTabSwitchesTheModeAndTheCropFrame() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View root = showPage();
        Rect calorie = tab(root, R.id.btn_scan_tab_1);
        assertTrue(page.isModeA());
        Rect ocr = tab(root, R.id.btn_scan_tab_2);
        assertTrue(page.isModeC());
        Rect math = tab(root, R.id.btn_scan_tab_0);
        assertTrue(page.isModeB());
        // maths keeps a low strip for a line of sums; food and text fill the frame
        assertEquals(calorie, ocr);
        assertTrue(math + " in " + calorie, calorie.contains(math) && math.height() < calorie.height());
    }

    @Test
    public void mathPhotoReachesTheResultScreenSolved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View root = showPage();
        assertTrue(page.isModeB() && previewStarted());
        root.findViewById(R.id.takePhotoButton).performClick();
        Intent started = null;
        for (int i = 0; i < 1000 && started == null; i++) {
            idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);
        // the server config can't be read, so the task made up a sum: "a op b"
        String[] sum = PhotoResultManager.getInstance().getResultText().split(" ");
        PhotoResultActivity result = Robolectric.buildActivity(PhotoResultActivity.class, started).setup().get();
        TextView title = result.findViewById(R.id.title);
        for (int i = 0; i < 1500 && title.getText().toString().equals(result.getString(R.string.photo_in_calculation)); i++) idle();
        assertEquals(result.getString(R.string.solutions), title.getText().toString());
        ViewGroup rows = result.findViewById(R.id.ly);
        MathView row = rows.getChildAt(0).findViewById(R.id.math_view);
        String shown = shadowOf(row).getLastLoadDataWithBaseURL().data.replace(" ", "");
        long a = Long.parseLong(sum[0]), b = Long.parseLong(sum[2]);
        if (!sum[1].equals("/")) {
            long value = sum[1].equals("+") ? a + b : sum[1].equals("-") ? a - b : a * b;
            assertTrue(shown, shown.contains(a + "") && shown.contains(b + "=" + value + "$$"));
        } else {
            assertTrue(shown, shown.contains(a + "") && shown.contains(b + "="));
        }
    }
}
