package com.st.calculator.main.photo.ocr;

/**
 * The translate and search pages for a recognised text, in OcrService's shape: recognize gives
 * the translate page's address and translate the search page's.
 */
public interface TranslationService extends OcrService {
}
