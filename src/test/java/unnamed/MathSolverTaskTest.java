/*
 * Runs MathSolverTask on a blank 40×30 photo and records what its callback reports: the bitmap and
 * result text, or an error or cancel marker in the same slot. execute(...).get() blocks until the
 * background work ends, and idling the main looper then delivers the callback.
 */
package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The photo request, whose hidden server config can't be read here. */
@RunWith(RobolectricTestRunner.class)
public class MathSolverTaskTest {

    @Test
    public void unreadableConfigAnswersWithAMadeUpExpression() throws Exception {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.RGB_565);
        // One-element arrays give the anonymous callback somewhere to write, since captured locals
        // must be effectively final.
        Bitmap[] image = new Bitmap[1];
        String[] answer = new String[1];
        MathSolverTask task = new MathSolverTask(RuntimeEnvironment.getApplication(), "pkg",
                new MathSolverTask.Callback() {
                    @Override public void onResult(Bitmap bitmap, String result) {
                        image[0] = bitmap;
                        answer[0] = result;
                    }
                    @Override public void onError(Bitmap bitmap, String errorMessage) {
                        answer[0] = "error: " + errorMessage;
                    }
                    @Override public void onCancel() {
                        answer[0] = "cancelled";
                    }
                });
        task.execute(new MathSolverTask.TaskParams(photo)).get();
        shadowOf(Looper.getMainLooper()).idle();
        // The callback must hand back the very bitmap that was sent.
        assertSame(photo, image[0]);
        // The answer must look like "12 + 7": digits, a space, one of - + * /, a space, then
        // digits. The assertion message shows the actual text, such as an error or cancel marker.
        assertTrue(answer[0], answer[0].matches("\\d+ [-+*/] \\d+"));
    }
}
