/*
 * Tests two OCR pieces on their own, outside the result screen. The first builds the language
 * sheet directly from the repository's filtered language list and checks that searching narrows
 * the rows and that tapping a row hands that language to the listener. The second opens the web
 * screen on a local HTML file and checks loading, reloading and closing. Native graphics mode is
 * used for the whole class.
 */
package com.st.calculator.main.photo.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import calculator.photo.math.scientific.equation.converter.R;


import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrTest {

    @Test
    public void sheetSearchesAndHandsOnTheChosenLanguage() {
        Context context = RuntimeEnvironment.getApplication();
        // The repository has to be loaded before allLanguages is read; filterLanguages works on
        // that list.
        LanguageRepository.getInstance().load(context);
        List<LanguageItem> candidates = new TranslationServiceImpl().filterLanguages(LanguageRepository.getInstance().allLanguages);
        LanguageChooserSheet sheet = new LanguageChooserSheet(context, candidates);
        // The anonymous listener can only capture final locals, so the AtomicReference serves as a
        // writable holder for the chosen item.
        final AtomicReference<LanguageItem> chosen = new AtomicReference<>();
        sheet.setLanguageListener(new LanguageAdapter.LanguageSelectListener() {
            @Override
            public void onLanguageSelected(LanguageItem item) {
                chosen.set(item);
            }
        });
        // The sheet is shown before its views are looked up.
        sheet.show();
        ((EditText) sheet.findViewById(R.id.et_search_lan)).setText("chinese");
        RecyclerView list = sheet.findViewById(R.id.rv_lan);
        // Rows only exist after a layout pass, so the list is measured and laid out by hand before
        // children are read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Searching "chinese" leaves exactly two rows, and the second one is the Traditional
        // variant.
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(1);
        assertEquals("Chinese (Traditional)", ((TextView) row.findViewById(R.id.tv_lan)).getText().toString());
        row.performClick();
        // The listener gets the row's item, and its code is "zh-TW".
        assertEquals("zh-TW", chosen.get().code);
    }

    /** The web screen loads the page it is given and reloads it; its back control closes it. */
    @Test
    public void webScreenLoadsTheGivenPage() throws Exception {
        // A real temporary file gives the screen a file: URL it can load.
        File page = File.createTempFile("ocr", ".html");
        Files.write(page.toPath(), "<p>page</p>".getBytes());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OcrWebviewActivity.class)
                .putExtra("key_url", page.toURI().toString()).putExtra("key_web_type", "search");
        OcrWebviewActivity activity = Robolectric.buildActivity(OcrWebviewActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.wv);
        // The shadow records the URL the WebView was asked to load, so this checks the "key_url"
        // extra was passed through unchanged.
        assertEquals(page.toURI().toString(), shadowOf(web).getLastLoadedUrl());
        activity.findViewById(R.id.iv_refresh).performClick();
        // The refresh control reloads exactly once per tap.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
