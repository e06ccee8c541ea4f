package com.st.calculator.main.photo.ocr;

import android.content.Context;
import android.text.TextUtils;

import com.snail.utilsdk.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LanguageRepository {
    private static volatile LanguageRepository instance;
    private static HashMap<String, LanguageItem> byFullText = new HashMap<>();
    private static HashMap<String, LanguageItem> byDisplayName = new HashMap<>();

    public List<LanguageItem> allLanguages;

    private LanguageRepository() {
    }

    public static LanguageRepository getInstance() {

        if (instance == null) {
            synchronized (LanguageRepository.class) {

                if (instance == null) {
                    instance = new LanguageRepository();
                }
            }
        }

        return instance;
    }

    public LanguageItem findByDisplayName(String displayName) {
        return byDisplayName.get(displayName);
    }

    public LanguageItem findByFullText(String fullText) {
        return byFullText.get(fullText);
    }

    public List<LanguageItem> search(String key) {
        if (!TextUtils.isEmpty(key)) {
            return collectMatches(key);
        } else {
            return allLanguages;
        }
    }

    private List<LanguageItem> collectMatches(String key) {
        List<LanguageItem> result = new ArrayList<>();

        for (Map.Entry<String, LanguageItem> entry : byFullText.entrySet()) {
            String fullText = entry.getKey();
            final int lowerIndex = fullText.toLowerCase().indexOf(key.toLowerCase());
            if (lowerIndex != -1) {
                LanguageItem bean = entry.getValue();
                if (!containsIndex(bean, result)) {
                    result.add(bean);
                }
            }
        }
        return result;
    }

    private boolean containsIndex(LanguageItem bean, List<LanguageItem> list) {

        for (LanguageItem item : list) {
            if (item.index == bean.index) {
                return true;
            }
        }
        return false;
    }

    public void load(Context context) {
        if (byFullText != null && byFullText.size() > 0
                && byDisplayName != null && byDisplayName.size() > 0) {
            return;
        }

        allLanguages = new ArrayList<>();
        for (int i = 0; i < 104; i++) {
            int fullTextId = ResourceUtil.getResId(context, i + "", 2);
            int displayId = ResourceUtil.getResId(context, "lan_code_" + i, 2);
            String fullText = context.getResources().getString(fullTextId);
            String displayName = context.getResources().getString(displayId);
            LanguageItem bean = new LanguageItem(i, fullText, displayName);

            allLanguages.add(bean);
            byFullText.put(fullText, bean);
            byDisplayName.put(displayName, bean);
        }
    }
}
