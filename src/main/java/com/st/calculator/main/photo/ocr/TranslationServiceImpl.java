package com.st.calculator.main.photo.ocr;

import android.content.Context;

import calculator.photo.math.scientific.equation.converter.R;

import com.st.calculator.MainApp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the translate and search page addresses from the settings ocr_translate_url and
 * ocr_search_url (string resources), and offers the languages the translate page takes: those
 * with a language code.
 */
public class TranslationServiceImpl implements TranslationService {

    /** The translate page for text, from one language code to another, in the page language sysLang. */
    @Override
    public String translatePageUrl(String text, String sysLang, String from, String to) {
        // The arguments fill the format of ocr_translate_url in this order, so its placeholders
        // must follow from, to, text, sysLang.
        return address(R.string.ocr_translate_url, from, to, encode(text), sysLang);
    }

    /** The search page for text, in the page language lang. */
    @Override
    public String searchPageUrl(String text, String lang) {
        // Only the text is encoded. lang goes in as given.
        return address(R.string.ocr_search_url, encode(text), lang);
    }

    @Override
    public List<LanguageItem> filterLanguages(List<LanguageItem> raw) {
        List<LanguageItem> supported = new ArrayList<>();
        for (LanguageItem item : raw) {
            // Items with a null or empty code are dropped. An empty input list gives an empty
            // result.
            if (item.code != null && !item.code.isEmpty()) {
                supported.add(item);
            }
        }
        return supported;
    }

    private static String address(int setting, Object... parts) {
        Context context = MainApp.getAppContext();
        // getString formats the string with parts as format arguments, as String.format does.
        return context.getString(setting, parts);
    }

    private static String encode(String text) {
        try {
            // Form encoding turns spaces into +, e.g. "1 + 2" gives "1+%2B+2".
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }
}
