package com.st.calculator.main.photo.ocr;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResultSorter {

    /**
     * Sorts items by fullName using the default locale's Collator. Each item is then looked up
     * again in the repository by text. Texts the repository cannot find are dropped, and duplicate
     * texts resolve to whatever the repository returns for that text.
     */
    public static List<LanguageItem> sortByText(List<LanguageItem> source){
        List<LanguageItem> target = new ArrayList<>();
        List<String> cacheList = new ArrayList<>();
        for (LanguageItem item : source){
            cacheList.add(item.fullName);
        }
        Collections.sort(cacheList, Collator.getInstance());
        for (String str : cacheList){
            LanguageItem item = LanguageRepository.getInstance().findByFullName(str);
            if (item != null){
                target.add(item);
            }
        }
        return target;
    }
}
