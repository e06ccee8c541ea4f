/*
 * open() resets the shared PhotoResultManager and hands it a photo and a LaTeX answer. It then
 * waits for the screen start the manager requests and builds PhotoResultActivity from that intent.
 * title() waits while the title shows the in-calculation text, and shown() reads the page last
 * loaded into a MathView. One test solves a two-line system and checks the blurred photo layer;
 * the other passes an unclosed bracket and expects the can-not-calculate title with no rows.
 */
package com.st.calculator.main.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import calculator.photo.math.scientific.equation.converter.R;

import katex.hourglass.in.mathlib.MathView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The solved result screen, as PhotoResultManager opens it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoResultActivityTest {

    /** Hands the answer and photo to the manager and opens the screen it starts. */
    static PhotoResultActivity open(String latex, Bitmap photo) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoResultManager.getInstance().reset();
        PhotoResultManager.forActivity(host).processBitmapAsync(photo, 10).setResultText(latex);
        Intent started = null;
        // Polls up to 500 times 10 ms, about five seconds, idling the main looper each round until
        // an activity start appears.
        for (int i = 0; i < 500 && started == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(host).getNextStartedActivity();
        }
        assertNotNull(started);
        return Robolectric.buildActivity(PhotoResultActivity.class, started).setup().get();
    }

    static String title(Activity activity) throws InterruptedException {
        TextView title = activity.findViewById(R.id.title);
        String calculating = activity.getString(R.string.photo_in_calculation);
        // Waits up to 1500 times 20 ms, about 30 seconds, then returns whatever the title shows,
        // even if it is still the calculating text.
        for (int i = 0; i < 1500 && calculating.equals(title.getText().toString()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return title.getText().toString();
    }

    static String shown(MathView view) {
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void twoLineAnswerIsShownAndSolved() throws Exception {
        Bitmap photo = Bitmap.createBitmap(21, 21, Bitmap.Config.ARGB_8888);
        int[] halves = new int[21 * 21];
        // Columns 0 to 9 are white and columns 10 to 20 black, so pixel 10,10 is the first black
        // column beside the white half.
        for (int i = 0; i < halves.length; i++) halves[i] = i % 21 < 10 ? Color.WHITE : Color.BLACK;
        photo.setPixels(halves, 0, 21, 0, 0, 21, 21);
        PhotoResultActivity activity = open("\\begin{array} { l } { x + y = 3 } \\\\ { x - y = 1 } \\end{array}", photo);

        assertEquals(activity.getString(R.string.solutions), title(activity));
        String lines = shown(activity.findViewById(R.id.latex_mathview));
        // Each line of the array is shown as its own display formula, with the spaces removed.
        assertTrue(lines, lines.contains("$$x+y=3$$$$x-y=1$$"));
        ViewGroup rows = activity.findViewById(R.id.ly);
        StringBuilder solution = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            MathView row = rows.getChildAt(i).findViewById(R.id.math_view);
            if (row != null) solution.append(shown(row));
        }
        // Spaces are dropped before matching, so only the solution x = 2, y = 1 counts, not how it
        // is spaced.
        String solved = solution.toString().replace(" ", "");
        assertTrue(solved, solved.contains("\\left[x,y\\right]=\\left[2,1\\right]"));

        // the photo lies under its blurred copy
        ImageView bg = activity.findViewById(R.id.bg);
        ImageView blur = activity.findViewById(R.id.blur_image);
        assertEquals(photo, ((BitmapDrawable) bg.getDrawable()).getBitmap());
        Bitmap blurred = ((BitmapDrawable) blur.getDrawable()).getBitmap();
        int edge = Color.red(blurred.getPixel(10, 10));
        // Blurring mixes the white neighbours into that black edge pixel, so its red channel must
        // land strictly between 0 and 255.
        assertTrue("edge " + edge, edge > 0 && edge < 255);
    }

    @Test
    public void lineTheCheckerRejectsShowsTheError() throws Exception {
        PhotoResultActivity activity = open("(2+3", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        assertEquals(activity.getString(R.string.photo_can_not_calculate), title(activity));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ly)).getChildCount());
    }
}
