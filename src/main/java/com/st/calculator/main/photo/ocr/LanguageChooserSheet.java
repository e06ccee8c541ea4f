/*
 * Bottom sheet that lists languages under a search box. The constructor sets the layout, a 400dp
 * default height, the view lookups, the adapter with its click handler and a keyboard watcher, in
 * that order. A tapped language reaches languageListener through LanguageClickHandler, so callers
 * set it with setLanguageListener.
 */
package com.st.calculator.main.photo.ocr;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import calculator.photo.math.scientific.equation.converter.R;

import com.snail.utilsdk.DensityUtil;

import java.util.List;

public class LanguageChooserSheet extends ResizableBottomSheetDialog {
    private Context context;
    private EditText searchEditText;
    private RecyclerView languageList;
    private RecyclerView.LayoutManager layoutManager;
    LanguageAdapter adapter;
    private List<LanguageItem> languages;
    LanguageAdapter.LanguageSelectListener languageListener;

    public LanguageChooserSheet(Context context, List<LanguageItem> languages) {
        super(context);
        this.context = context;
        this.languages = languages;

        // setContentView has to run first because initViews looks up views inside this layout.
        setContentView(R.layout.b6);
        // This runs before onCreate, so the parent only stores the heights and applies them once
        // the dialog is created.
        applyDefaultHeight();  // 设置 content 的高度
        initViews();  // 获取搜索框和列表

        // Needs languageList from initViews, so the order of these two calls matters.
        initList();   // 安装列表和点击回调

        watchKeyboard();
    }

    private void initViews() {

        searchEditText = findViewById(R.id.et_search_lan);
        languageList = findViewById(R.id.rv_lan);

        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
    }

    private void initList() {
        layoutManager = new LinearLayoutManager(context);
        adapter = new LanguageAdapter(context, languages);
        languageList.setLayoutManager(layoutManager);
        languageList.setAdapter(adapter);
        adapter.setOnLanguageSelectListener(new LanguageClickHandler(this));

    }

    /**
     * Uses 600dp for both the peek height and the content height, where applyDefaultHeight uses
     * 400dp.
     */
    public void applyTallHeight() {
        setPeekHeight(DensityUtil.dp2px(600.0F));
        setHeight(DensityUtil.dp2px(600.0F));
    }
    public void applyDefaultHeight() {
        setPeekHeight(DensityUtil.dp2px(400.0F));
        setHeight(DensityUtil.dp2px(400.0F));
    }
    /**
     * This stays null until set, and until then a tapped language is only logged.
     */
    public void setLanguageListener(LanguageAdapter.LanguageSelectListener listener) {
        this.languageListener = listener;
    }

    private void watchKeyboard() {
        KeyboardHeightWatcher.attach(this, new ResultDialogListener(this));
    }
}
