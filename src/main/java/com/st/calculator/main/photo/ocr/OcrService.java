/*
 * Builds translation and search page URLs from text and language codes, and filters a language
 * list.
 */
package com.st.calculator.main.photo.ocr;

import java.util.List;

public interface OcrService {

    String translatePageUrl(String text, String sysLang, String from, String to);

    String searchPageUrl(String text, String lang);

    List<LanguageItem> filterLanguages(List<LanguageItem> raw);
}
