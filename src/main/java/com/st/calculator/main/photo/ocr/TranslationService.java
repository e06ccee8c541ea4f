package com.st.calculator.main.photo.ocr;

/**
 * The translate and search pages for a recognised text, in OcrService's shape.
 */
public interface TranslationService extends OcrService {
}
