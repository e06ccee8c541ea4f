/*
 * Tests CameraSurfaceView's capture-and-crop path, with JpegCameraShadow standing in for the
 * camera and returning a real JPEG of a set size. Each test lays the view out at a fixed size,
 * starts the preview, and takes a picture with a frame rectangle in view coordinates. It then
 * waits on a latch that either onCropped or onError releases. The tests check that a landscape
 * picture comes back turned to the view's shape, that the frame is scaled onto it, and which
 * parameters the camera accepted.
 */
package com.st.calculator.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;

import com.st.calculator.main.photo.camera.CameraSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The camera view takes a picture and crops it to the frame drawn over its preview. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JpegCameraShadow.class)
public class CameraCropTest {

    /**
     * Count of one: whichever of onCropped or onError arrives first releases it. Tests wait up to
     * 10 s.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    private Bitmap preview, crop;
    /**
     * Stays 0 unless onError runs, so asserting 0 means no error was reported.
     */
    private int error;

    /**
     * The callbacks may run on another thread. Each field is written before countDown, and
     * returning from await makes those writes visible to the test thread.
     */
    private final CameraSurfaceView.PhotoCallback callback = new CameraSurfaceView.PhotoCallback() {
        @Override public void onBegin() {}

        @Override public void onPictureData(byte[] bytes) {}

        @Override public void onCropped(Bitmap source, Bitmap cropped, Rect rect) {
            preview = source;
            crop = cropped;
            done.countDown();
        }

        @Override public void onError(int type, String message) {
            error = type;
            done.countDown();
        }
    };

    private CameraSurfaceView previewIn(int width, int height) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CameraSurfaceView view = new CameraSurfaceView(activity);
        activity.setContentView(view);
        // layout() gives the view its size without a measure pass; the frame rectangles passed to
        // takePicture are in this coordinate space.
        view.layout(0, 0, width, height);
        return view;
    }

    @Test
    public void landscapePictureIsTurnedAndCroppedToTheFrame() throws Exception {
        // A 400x300 landscape picture is taken into a 300x400 portrait view.
        JpegCameraShadow.width = 400;
        JpegCameraShadow.height = 300;
        CameraSurfaceView view = previewIn(300, 400);
        view.startPreview();
        view.takePicture(new Rect(50, 100, 250, 180), callback);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(0, error);
        // Turned, the picture is 300x400, the view's exact size, so the frame maps one to one:
        // 250-50 = 200 wide and 180-100 = 80 high.
        assertEquals(300, preview.getWidth());
        assertEquals(400, preview.getHeight());
        assertEquals(200, crop.getWidth());
        assertEquals(80, crop.getHeight());
    }

    /** A camera without continuous-picture focus still takes the JPEG format and the sizes chosen for it. */
    @Test
    public void cameraWithoutContinuousFocusTakesTheChosenParameters() throws Exception {
        // Cleared first, so a non-null value below proves setParameters succeeded during this
        // test. The shadow throws for a focus mode the camera doesn't list.
        JpegCameraShadow.applied = null;
        CameraSurfaceView view = previewIn(300, 400);
        view.startPreview();
        view.takePicture(new Rect(0, 0, 100, 100), callback);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertNotNull("the camera refused the parameters", JpegCameraShadow.applied);
        assertEquals(ImageFormat.JPEG, JpegCameraShadow.applied.getPictureFormat());
        // The shadow camera only lists "auto", so that is the focus mode the view ends up
        // applying.
        assertEquals("auto", JpegCameraShadow.applied.getFocusMode());
    }

    @Test
    public void pictureIsTrimmedToTheViewsShapeBeforeCropping() throws Exception {
        // A 600x400 picture turns to 400x600, taller than the 300x400 view: its width is kept
        // and its height trimmed to 533, so the frame scales by 4/3.
        JpegCameraShadow.width = 600;
        JpegCameraShadow.height = 400;
        CameraSurfaceView view = previewIn(300, 400);
        view.startPreview();
        view.takePicture(new Rect(0, 0, 200, 100), callback);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(400, preview.getWidth());
        assertEquals(533, preview.getHeight());
        // The frame scales by 4/3 and the result is truncated: 200 becomes 266.67, then 266, and
        // 100 becomes 133.33, then 133. The height 533 comes from 400 * 400 / 300 = 533.33,
        // truncated the same way.
        assertEquals(266, crop.getWidth());
        assertEquals(133, crop.getHeight());
    }
}
