package com.st.calculator.main.photo.ocr;

import java.util.List;

public interface OcrService {

    String recognize(String path, String scene, String apiKey, String secret);

    String translate(String text, String to);

    List<LanguageItem> filterLanguages(List<LanguageItem> raw);
}
