/*
 * Robolectric tests of the OCR result screen. Each test starts from a plain host activity, hands
 * PhotoResultManager a recognised English text, and waits for the host to start OcrResultActivity.
 * It then builds that screen from the captured intent. The tests check the text and title shown,
 * copying and sharing, a rebuild after recreation, and how the language sheet decides the
 * translate page's URL. The manager is a shared singleton, so it is reset before every test to
 * keep one test's result out of the next.
 */
package com.st.calculator.main.photo.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import calculator.photo.math.scientific.equation.converter.R;

import com.snail.utilsdk.DensityUtil;
import com.st.calculator.main.photo.PhotoResultManager;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OcrResultScreenTest {

    @Before
    public void reset() {
        // The singleton outlives a single test, so it is cleared here; a result left by an earlier
        // test could otherwise open a screen this test never asked for.
        PhotoResultManager.getInstance().reset();
    }

    /** Hands a recognised English text to PhotoResultManager as OcrRecognizer does and opens the screen it starts. */
    private OcrResultActivity open(String text) throws InterruptedException {
        return openController(text).get();
    }

    /**
     * Returns the controller rather than the activity so a caller can drive lifecycle changes such
     * as recreate().
     */
    private ActivityController<OcrResultActivity> openController(String text) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The bitmap is a throwaway 4x4 image. The recognised text is set directly, with "en" as
        // the only language code, and the title assertions rely on that code.
        PhotoResultManager.forActivity(host).processBitmapAsync(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 20)
                .setOcrResult(new OcrRecogBean(Arrays.asList("en"), text));
        Intent started = null;
        // The screen is started asynchronously. The loop polls up to 300 times, sleeping 10 ms and
        // running the main looper each time, so it waits about 3 s. If nothing starts, started
        // stays null and the next line fails with a NullPointerException instead of an assertion
        // message.
        for (int i = 0; i < 300 && started == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(host).getNextStartedActivity();
        }
        assertEquals(OcrResultActivity.class.getName(), started.getComponent().getClassName());
        // setup() runs create, start and resume with the captured intent, so the screen reads its
        // extras exactly as it would after a real start.
        return Robolectric.buildActivity(OcrResultActivity.class, started).setup();
    }

    @Test
    public void showsTheTextAndCopiesAndSharesIt() throws Exception {
        OcrResultActivity activity = open("Hello world");
        assertEquals("Hello world", ((EditText) activity.findViewById(R.id.et_ocr_result)).getText().toString());
        // The title is the title string followed by the first language code in parentheses, so
        // "en" gives "...(en)".
        assertEquals(activity.getString(R.string.ocr_result_title) + "(en)",
                ((TextView) activity.findViewById(R.id.tv_ocr_title)).getText().toString());

        activity.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hello world", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.iv_share).performClick();
        // Sharing starts a chooser; the real share intent travels inside it as EXTRA_INTENT, and
        // that inner intent carries the text.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hello world", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Rebuilt after a rotation, when the first screen's destroy has reset the manager, it shows the saved result. */
    @Test
    public void recreatedScreenShowsTheSavedResult() throws Exception {
        // recreate() destroys the first instance and builds a new one from saved state. The new
        // screen still shows the "(en)" title.
        OcrResultActivity activity = openController("Hello world").recreate().get();
        assertEquals(activity.getString(R.string.ocr_result_title) + "(en)",
                ((TextView) activity.findViewById(R.id.tv_ocr_title)).getText().toString());
        // After the rebuild no target language has been picked, so the chooser shows the default
        // label.
        assertEquals(activity.getString(R.string.default_full),
                ((TextView) activity.findViewById(R.id.tv_lan_choose)).getText().toString());
    }

    /** The language chosen in the sheet is the target the translate page is opened for. */
    @Test
    public void translatesIntoTheChosenLanguage() throws Exception {
        OcrResultActivity activity = open("Hello world");
        activity.findViewById(R.id.tv_lan_choose).performClick();
        // Tapping the chooser opens a dialog, and the latest dialog is cast straight to the sheet.
        LanguageChooserSheet sheet = (LanguageChooserSheet) ShadowDialog.getLatestDialog();
        // the sheet's layouts come to rest (a bounded idle), and with no keyboard it keeps its default height
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // At most 100 tasks are run, so a task that keeps posting more work cannot hang the test;
        // the next assert fails if work is still queued.
        for (int i = 0; i < 100 && !main.isIdle(); i++) {
            main.runOneTask();
        }
        assertTrue(main.isIdle());
        // 400 dp is converted to pixels with the same helper the app uses, so the check holds at
        // any test screen density.
        assertEquals(DensityUtil.dp2px(400.0F), sheet.getWindow().getAttributes().height);
        ((EditText) sheet.findViewById(R.id.et_search_lan)).setText("french");
        RecyclerView list = sheet.findViewById(R.id.rv_lan);
        // A RecyclerView only creates its rows during layout. Without this manual measure and
        // layout, getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // After filtering on "french", the first row is French. Tapping it sets the chooser's
        // label on the screen.
        list.getChildAt(0).performClick();
        assertEquals("French", ((TextView) activity.findViewById(R.id.tv_lan_choose)).getText().toString());

        activity.findViewById(R.id.iv_translate).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(OcrWebviewActivity.class.getName(), web.getComponent().getClassName());
        // The URL template is filled with source "auto", target "fr", the text with its space
        // encoded as "+", and "en".
        assertEquals(activity.getString(R.string.ocr_translate_url, "auto", "fr", "Hello+world", "en"),
                web.getStringExtra("key_url"));
    }
}
