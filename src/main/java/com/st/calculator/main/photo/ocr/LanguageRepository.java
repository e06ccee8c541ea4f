/*
 * Lazily created singleton that loads language names and codes from string resources, looks them
 * up by name or code, and searches names by key. The two maps are static, so every instance shares
 * them, while allLanguages stays null until load runs.
 */
package com.st.calculator.main.photo.ocr;

import android.content.Context;
import android.text.TextUtils;

import com.snail.utilsdk.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LanguageRepository {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile LanguageRepository instance;
    private static HashMap<String, LanguageItem> byFullName = new HashMap<>();
    private static HashMap<String, LanguageItem> byCode = new HashMap<>();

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

    public LanguageItem findByCode(String code) {
        return byCode.get(code);
    }

    public LanguageItem findByFullName(String fullName) {
        return byFullName.get(fullName);
    }

    /**
     * A null or empty key returns allLanguages itself, not a copy, while any other key builds a
     * new list.
     */
    public List<LanguageItem> search(String key) {
        if (!TextUtils.isEmpty(key)) {
            return collectMatches(key);
        } else {
            return allLanguages;
        }
    }

    /**
     * Case-insensitive substring match: key "EN" becomes "en" and matches "english" at position 0.
     * Results follow HashMap order, not index order.
     */
    private List<LanguageItem> collectMatches(String key) {
        List<LanguageItem> result = new ArrayList<>();

        for (Map.Entry<String, LanguageItem> entry : byFullName.entrySet()) {
            String fullName = entry.getKey();
            final int lowerIndex = fullName.toLowerCase().indexOf(key.toLowerCase());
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
        // Returns early once both maps hold entries, so a repeated call does not reload.
        if (byFullName != null && byFullName.size() > 0
                && byCode != null && byCode.size() > 0) {
            return;
        }

        allLanguages = new ArrayList<>();
        // If two entries share a name or code, the later one replaces the earlier in that map,
        // while allLanguages keeps both.
        for (int i = 0; i < 104; i++) {
            int fullNameId = ResourceUtil.getResId(context, i + "", 2);
            int codeId = ResourceUtil.getResId(context, "lan_code_" + i, 2);
            String fullName = context.getResources().getString(fullNameId);
            String code = context.getResources().getString(codeId);
            LanguageItem bean = new LanguageItem(i, fullName, code);

            allLanguages.add(bean);
            byFullName.put(fullName, bean);
            byCode.put(code, bean);
        }
    }
}
