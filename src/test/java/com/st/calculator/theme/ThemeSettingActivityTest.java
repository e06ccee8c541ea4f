/*
 * Checks skin switching under Robolectric. A tap in ThemeSettingActivity's list recolours the
 * input text of a calculator opened on the science page, the choice is stored in SkinPrefs, and a
 * fresh SkinManager restores it. Skin loading runs on AsyncTask.SERIAL_EXECUTOR, so each step that
 * needs a finished load calls finishSkinTasks first. restart() clears SkinManager's static
 * instance by reflection and initialises a new one, as a new process would, and tearDown drops the
 * other process-wide singletons between tests.
 */
package com.st.calculator.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import calculator.photo.math.scientific.equation.converter.R;
import com.st.calculator.Singletons;
import com.st.calculator.main.MainActivity;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SkinManager;
import unnamed.SkinPrefs;

@RunWith(RobolectricTestRunner.class)
public class ThemeSettingActivityTest {
    /**
     * The text colour the display is expected to take once the ocean skin is applied.
     */
    private static final int OCEAN_AT = 0xFFE0F7FA;
    private final Application app = RuntimeEnvironment.getApplication();

    /** Lets the background skin tasks (the scan MainApp starts, a load) finish and report. */
    private static void finishSkinTasks() throws InterruptedException {
        // The serial executor runs its tasks one at a time in submission order. When this latch
        // task runs, every skin task queued before it has finished, and idling the main looper
        // then delivers their results. The await fails the test after 10 seconds.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void dropSkinManager() throws Exception {
        // Clearing the private static field makes the next getInstance build a new SkinManager
        // with no skins registered.
        Field instance = SkinManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A new start: a fresh SkinManager, initialised as MainApp does. */
    private SkinManager restart() throws Exception {
        dropSkinManager();
        SkinManager.getInstance().init(app);
        finishSkinTasks();
        return SkinManager.getInstance();
    }

    /** The input text of the calculator display, on the page a science intent opens. */
    private TextView display() {
        // The extra "page" = "science" opens MainActivity on the page whose in_text view is
        // returned, and setup() takes the activity through create, start and resume.
        Intent intent = new Intent(app, MainActivity.class).putExtra("page", "science");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get().findViewById(R.id.in_text);
    }

    @Before
    public void setUp() throws Exception {
        // Waits out the tasks the application started at creation, so no earlier load lands in the
        // middle of a test.
        finishSkinTasks();
    }

    @After
    public void tearDown() {
        Singletons.INSTANCE.drop();
    }

    @Test
    public void tappingASkinAppliesItAndTheDefaultBringsItsColoursBack() throws Exception {
        TextView display = display();
        ThemeSettingActivity activity = Robolectric.buildActivity(ThemeSettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.theme_rv);
        // Two skins are listed, and the first one, the default, is marked selected at the start.
        assertEquals(2, list.getChildCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.sel_img).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.sel_img).getVisibility());

        // The tap recolours the display that is already open, without reopening it.
        list.getChildAt(1).performClick();
        assertEquals(OCEAN_AT, display.getCurrentTextColor());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.sel_img).getVisibility());

        // the saved skin is not registered yet at a new start: it is loaded in the background
        restart();
        display = display();
        assertEquals(OCEAN_AT, display.getCurrentTextColor());
        // Clicking the default entry brings back the app's own R.color.at and stores default.skin
        // as the saved path.
        list.getChildAt(0).performClick();
        assertEquals(app.getResources().getColor(R.color.at), display.getCurrentTextColor());
        assertEquals("default.skin", SkinPrefs.getCustomSkinPath(app));
    }

    @Test
    public void aSavedSkinLoadedAfterTheCalculatorShowsReColoursIt() throws Exception {
        SkinPrefs.setCustomSkinPath(app, "ocean.skin");
        // on a device the calculator is built while the saved skin still loads
        CountDownLatch loading = new CountDownLatch(1);
        // This task blocks the serial executor, so the load queued by init cannot run until the
        // display has been built. countDown then lets it finish.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try { loading.await(); } catch (InterruptedException e) { throw new RuntimeException(e); }
        });
        dropSkinManager();
        SkinManager.getInstance().init(app);
        TextView display = display();
        loading.countDown();
        finishSkinTasks();
        assertEquals(OCEAN_AT, display.getCurrentTextColor());
    }

    @Test
    public void savedSkinThatIsGoneGivesWayToDefault() throws Exception {
        // A saved path to a skin that does not exist is replaced by default.skin once the
        // restart's load has run.
        SkinPrefs.setCustomSkinPath(app, "gone.skin");
        restart();
        assertEquals("default.skin", SkinPrefs.getCustomSkinPath(app));
    }
}
