/*
 * Robolectric tests of ScanFragment inside a FragmentActivity, with JpegCameraShadow as the
 * camera. Before each test the maths and calorie guides are marked dismissed, photo mode is
 * entered and the shared result manager is cleared. Afterwards the stub image labels, the shadow's
 * picture settings and the manager are reset. Camera start, capture and recognition run off the
 * main thread, so tests advance with idle(), a short sleep plus a looper run, inside loops with a
 * bound. The tests cover the permission prompt, the guide, tab switching and crop frames, network
 * loss, and each mode's path from shutter to result screen.
 */
package com.st.calculator.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import calculator.photo.math.scientific.equation.converter.R;

import com.snail.utilsdk.permission.RunTimePermissionUtils;
import com.st.calculator.main.photo.PhotoResultActivity;
import com.st.calculator.main.photo.PhotoResultManager;
import com.st.calculator.main.photo.TakePhotoButton;
import com.st.calculator.main.photo.calorie.CalorieResultActivity;
import com.st.calculator.main.photo.ocr.OcrResultActivity;
import com.google.firebase.ml.vision.CloudImageLabeler;
import com.st.calculator.view.ScanTabLayout;

import katex.hourglass.in.mathlib.MathView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.Collections;

import unnamed.ImageLabel;
import unnamed.ImageLabelInfo;
import unnamed.PhotoDataManager;

/** The scan page as the main pager shows it, on a connected network, the maths and calorie guides seen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JpegCameraShadow.class)
public class ScanPageTest {
    private FragmentActivity activity;
    private ScanFragment page;

    /**
     * One polling step: the 10 ms sleep lets background threads progress, and idle() then runs
     * whatever they posted to the main looper.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void guideSeen() {
        // Marking the guides as seen keeps a guide dialog from opening over the page. The guide
        // test re-enables one by removing its stored key.
        PhotoDataManager.getInstance().onMathGuideDismissed();
        PhotoDataManager.getInstance().onCalorieGuideDismissed();
        PhotoDataManager.getInstance().enterPhotoMode();
        PhotoResultManager.getInstance().reset();
    }

    private View showPage() throws InterruptedException {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page = new ScanFragment();
        // commit() is asynchronous, and the idle() below is what runs the transaction.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        // the system's sticky connectivity broadcast, as on registering
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // The page is told it is shown only after its view exists.
        page.onPageShown();
        idle();
        return page.getView();
    }

    private boolean previewStarted() throws InterruptedException {
        // Waits up to 200 polling steps for the camera, then reports the final state so the caller
        // can assert on it.
        for (int i = 0; i < 200 && !page.scanScene.isCameraReady(); i++) idle();
        return page.scanScene.isCameraReady();
    }

    @After
    public void forgetPhoto() {
        // CloudImageLabeler's labels are static and would carry into later tests. Resetting them
        // to empty means a food photo finds nothing unless a test sets labels itself.
        CloudImageLabeler.setLabels(Collections.<ImageLabel>emptyList());
        JpegCameraShadow.text = null;
        JpegCameraShadow.width = 400;
        // Restores the shadow's own starting size of 400x300.
        JpegCameraShadow.height = 300;
        PhotoResultManager.getInstance().reset();
    }

    /** Takes a photo; the result screen it starts, or null if none within 10 s. */
    private Intent shoot(View root) throws InterruptedException {
        root.findViewById(R.id.takePhotoButton).performClick();
        Intent started = null;
        // Up to 1000 polling steps, at least 10 s, before giving up and returning null.
        for (int i = 0; i < 1000 && started == null; i++) {
            idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void withoutPermissionThePromptShowsAndGrantingStartsThePreview() throws Exception {
        View root = showPage();
        TakePhotoButton shutter = root.findViewById(R.id.takePhotoButton);
        // With no camera grant, the permission layout shows and the shutter carries the maths-mode
        // denied state.
        assertEquals(View.VISIBLE, root.findViewById(R.id.permission_layout).getVisibility());
        assertEquals(TakePhotoButton.State.PERMISSION_DENIED_MATH, shutter.getState());

        String[] camera = {Manifest.permission.CAMERA};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        android.app.Fragment asker = activity.getFragmentManager().findFragmentByTag(RunTimePermissionUtils.TAG);
        // The permission is granted in Robolectric first, and then the pending request is answered
        // through the permission fragment, as the system would.
        asker.onRequestPermissionsResult(0x5e, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(View.GONE, root.findViewById(R.id.permission_layout).getVisibility());
        assertEquals(TakePhotoButton.State.MATH, shutter.getState());
        assertTrue(previewStarted());
    }

    /** A second scan layout inflated after the page's: the page's shutter still shows its own state. */
    @Test
    public void eachShutterShowsItsOwnState() throws Exception {
        TakePhotoButton shutter = showPage().findViewById(R.id.takePhotoButton);
        // The second layout is inflated without a parent; the assertion below checks the page's
        // own shutter still gets an image for its new state.
        android.view.LayoutInflater.from(activity).inflate(R.layout.cv, null);
        shutter.setState(TakePhotoButton.State.CALORIE);
        idle();
        assertNotNull(((android.widget.ImageView) shutter.findViewById(R.id.btn_img)).getDrawable());
    }

    /** The first show opens the maths guide; once it is closed the shutter shows the mode's state. */
    @Test
    public void closingTheFirstUseGuideReadiesTheShutter() throws Exception {
        // Reaches PhotoDataManager's private "prefs" field by reflection to remove "guide_b",
        // which brings the maths guide back. Renaming either the field or the key breaks this
        // test.
        java.lang.reflect.Field prefs = PhotoDataManager.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        ((android.content.SharedPreferences) prefs.get(PhotoDataManager.getInstance())).edit().remove("guide_b").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View root = showPage();
        // Closes the guide dialog that the first show opened.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        idle();
        assertEquals(TakePhotoButton.State.MATH, ((TakePhotoButton) root.findViewById(R.id.takePhotoButton)).getState());
    }

    private Rect tab(View root, int id) throws InterruptedException {
        root.findViewById(id).performClick();
        // Two seconds of looper time let the tab animation and mode switch settle. The crop
        // rectangle is copied so later changes to the scene cannot alter the returned value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return new Rect(page.scanScene.getCropRect());
    }

    /** The strip moved to another tab fades that tab to the selected colour and the one it leaves back. */
    @Test
    public void theTabMovedToEndsInTheSelectedColour() throws Exception {
        View root = showPage();
        ViewGroup math = root.findViewById(R.id.btn_scan_tab_0), calorie = root.findViewById(R.id.btn_scan_tab_1);
        ((ScanTabLayout) root.findViewById(R.id.slideTabLayout)).animateToChild(calorie);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The tab moved to ends in the eq colour, and the one it left returns to er.
        assertEquals(activity.getColor(R.color.eq), ((TextView) calorie.getChildAt(0)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.er), ((TextView) math.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void eachTabSwitchesTheModeAndTheCropFrame() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View root = showPage();
        Rect calorie = tab(root, R.id.btn_scan_tab_1);
        assertTrue(page.isCalorieMode());
        Rect ocr = tab(root, R.id.btn_scan_tab_2);
        assertTrue(page.isOcrMode());
        Rect math = tab(root, R.id.btn_scan_tab_0);
        assertTrue(page.isMathMode());
        // maths keeps a low strip for a line of sums; food and text fill the frame
        assertEquals(calorie, ocr);
        // The failure message prints both rectangles. The calorie frame must contain the maths
        // frame and be taller than it.
        assertTrue(math + " in " + calorie, calorie.contains(math) && math.height() < calorie.height());
    }

    @Test
    public void mathPhotoReachesTheResultScreenSolved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View root = showPage();
        assertTrue(page.isMathMode() && previewStarted());
        Intent started = shoot(root);
        // the server config can't be read, so the task made up a sum: "a op b"
        String[] sum = PhotoResultManager.getInstance().getResultText().split(" ");
        PhotoResultActivity result = Robolectric.buildActivity(PhotoResultActivity.class, started).setup().get();
        TextView title = result.findViewById(R.id.title);
        // Polls up to 1500 times while the title still reads "in calculation", then expects the
        // solutions title.
        for (int i = 0; i < 1500 && title.getText().toString().equals(result.getString(R.string.photo_in_calculation)); i++) idle();
        assertEquals(result.getString(R.string.solutions), title.getText().toString());
        ViewGroup rows = result.findViewById(R.id.ly);
        MathView row = rows.getChildAt(0).findViewById(R.id.math_view);
        // Spaces are removed so the check doesn't depend on how the formula is spaced. For "12 +
        // 3", it needs "12" and "3=15$$".
        String shown = shadowOf(row).getLastLoadDataWithBaseURL().data.replace(" ", "");
        long a = Long.parseLong(sum[0]), b = Long.parseLong(sum[2]);
        if (!sum[1].equals("/")) {
            // Any operator other than "+" or "-" reaching this line is treated as multiplication.
            // For division only "b=" is checked, so the quotient's format is not pinned down.
            long value = sum[1].equals("+") ? a + b : sum[1].equals("-") ? a - b : a * b;
            assertTrue(shown, shown.contains(a + "") && shown.contains(b + "=" + value + "$$"));
        } else {
            assertTrue(shown, shown.contains(a + "") && shown.contains(b + "="));
        }
    }

    /** A second maths frame sent while the first is solved: the first is dropped, the second's result opens. */
    @Test
    public void aNewerMathFrameStillReachesTheResultScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        showPage();
        Bitmap frame = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888);
        // Two crops are dispatched back to back, so the second arrives while the first is still
        // being solved.
        page.scanScene.dispatchCropSuccess(frame, frame, new Rect(0, 0, 200, 80));
        page.scanScene.dispatchCropSuccess(frame, frame, new Rect(0, 0, 200, 80));
        Intent started = null;
        for (int i = 0; i < 1000 && started == null; i++) {
            idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        // The null check turns a missing start into an assertion failure rather than a
        // NullPointerException.
        assertEquals(PhotoResultActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
    }

    private View cameraIn(int tab) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View root = showPage();
        tab(root, tab);
        assertTrue(previewStarted());
        return root;
    }

    /** In each mode the shutter shows a lost network, and the mode's own state once it is back. */
    @Test
    public void losingAndRegainingTheNetworkSetsAndClearsTheShutterState() throws Exception {
        // This test visits the OCR tab, so that guide is dismissed too.
        PhotoDataManager.getInstance().onOcrGuideDismissed();
        View root = cameraIn(R.id.btn_scan_tab_1);
        TakePhotoButton shutter = root.findViewById(R.id.takePhotoButton);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        int[] tabs = {R.id.btn_scan_tab_1, R.id.btn_scan_tab_2, R.id.btn_scan_tab_0};
        TakePhotoButton.State[] ready = {TakePhotoButton.State.CALORIE, TakePhotoButton.State.OCR, TakePhotoButton.State.MATH};
        for (int i = 0; i < tabs.length; i++) {
            tab(root, tabs[i]);
            for (NetworkInfo net : new NetworkInfo[]{null, wifi}) {
                // A null active network means offline, and wifi means connected; each change is
                // announced with the connectivity broadcast the page listens for.
                shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(net);
                activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                idle();
                // Offline shows NET_ERROR in every mode; back online, the shutter returns to the
                // current tab's own state.
                assertEquals(net == null ? TakePhotoButton.State.NET_ERROR : ready[i], shutter.getState());
            }
        }
    }

    @Test
    public void labelledFoodPhotoListsThingsWithTheirConfidence() throws Exception {
        View root = cameraIn(R.id.btn_scan_tab_1);
        CloudImageLabeler.setLabels(Collections.singletonList(
                new ImageLabelInfo(new com.google.android.gms.vision.label.ImageLabel("Table", 0.873f, null))));
        Intent started = shoot(root);
        CalorieResultActivity result = Robolectric.buildActivity(CalorieResultActivity.class, started).setup().get();
        RecyclerView list = result.findViewById(R.id.rv_identifyed);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The label's row is child 1, numbered "1.".
        View row = list.getChildAt(1);
        assertEquals("1. Table", ((TextView) row.findViewById(R.id.tv_calorie_name)).getText().toString());
        assertEquals("87", ((TextView) row.findViewById(R.id.tv_calorie_num)).getText().toString());
    }

    @Test
    public void foodPhotoWithoutLabelsShowsTheFailure() throws Exception {
        View root = cameraIn(R.id.btn_scan_tab_1);
        TakePhotoButton shutter = root.findViewById(R.id.takePhotoButton);
        shutter.performClick();
        // With no labels set, recognition fails; the loop waits up to 1000 steps for the FAILURE
        // state, and no result screen may start.
        for (int i = 0; i < 1000 && shutter.getState() != TakePhotoButton.State.FAILURE; i++) idle();
        assertEquals(TakePhotoButton.State.FAILURE, shutter.getState());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textPhotoOpensTheTextResultInEnglish() throws Exception {
        // The shadow draws "Hello 123" on a white 600x800 picture. Native graphics mode gives the
        // decoded bitmap real pixels for recognition to read.
        JpegCameraShadow.width = 600;
        JpegCameraShadow.height = 800;
        JpegCameraShadow.text = "Hello 123";
        View root = cameraIn(R.id.btn_scan_tab_2);
        Intent started = shoot(root);
        OcrResultActivity result = Robolectric.buildActivity(OcrResultActivity.class, started).setup().get();
        String text = ((TextView) result.findViewById(R.id.et_ocr_result)).getText().toString();
        assertTrue(text, text.contains("Hello 123"));
        // The recognised text's first language code is "en".
        assertEquals("en", PhotoResultManager.getInstance().getOcrResult().getLanguageCodes().get(0));
    }
}
