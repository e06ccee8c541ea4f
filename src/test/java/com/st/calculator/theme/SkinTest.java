package com.st.calculator.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import calculator.photo.math.scientific.equation.converter.R;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SkinManager;
import unnamed.SkinPrefs;

@RunWith(RobolectricTestRunner.class)
public class SkinTest {

    /** Lets the background skin tasks (the scan MainApp starts, a load) finish and report. */
    static void finishSkinTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new start: a fresh SkinManager, initialised as MainApp does. */
    static SkinManager restart() throws Exception {
        Field instance = SkinManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        SkinManager.getInstance().init(RuntimeEnvironment.getApplication());
        finishSkinTasks();
        return SkinManager.getInstance();
    }

    @After
    public void tearDown() throws Exception {
        Field instance = SkinManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void shippedSkinIsListedAppliedAndRestored() throws Exception {
        finishSkinTasks();
        SkinManager skins = SkinManager.getInstance();
        List<SkinManager.SkinInfo> infos = skins.getAllSkinInfos("app_name", "theme_banner");
        assertEquals(2, infos.size());
        assertEquals("default.skin", infos.get(0).path);
        assertEquals("ocean.skin", infos.get(1).path);
        assertEquals("Ocean", infos.get(1).skinName);
        assertTrue(infos.get(0).isDefaultSkin && !infos.get(1).isDefaultSkin);

        int[] changes = {0};
        skins.addListener(() -> changes[0]++);
        skins.loadSkin("ocean.skin", null);
        assertEquals(1, changes[0]);
        assertEquals("Ocean", skins.getString(R.string.app_name));

        // a saved skin that the scan has not registered yet is loaded in the background
        assertEquals("Ocean", restart().getString(R.string.app_name));
        SkinManager.getInstance().loadSkin("default.skin", null);
        assertEquals("Photo Math Calculator", restart().getString(R.string.app_name));
    }

    @Test
    public void savedSkinThatIsGoneGivesWayToDefault() throws Exception {
        SkinPrefs.setCustomSkinPath(RuntimeEnvironment.getApplication(), "gone.skin");
        SkinManager skins = restart();
        assertTrue(!skins.isUsingSkin());
        assertEquals("default.skin", SkinPrefs.getCustomSkinPath(RuntimeEnvironment.getApplication()));
    }
}
