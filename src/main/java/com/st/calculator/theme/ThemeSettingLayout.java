/*
 * Vertical list of theme banners, built once the layout's XML children exist: onFinishInflate
 * finds the RecyclerView, gives it a vertical LinearLayoutManager and a BannerAdapter, then asks
 * the adapter to load its banners.
 */
package com.st.calculator.theme;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import calculator.photo.math.scientific.equation.converter.R;

public class ThemeSettingLayout extends LinearLayout {

    private RecyclerView recyclerView;

    private BannerAdapter bannerAdapter;

    public ThemeSettingLayout(Context context) {
        super(context);
    }

    public ThemeSettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeSettingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ThemeSettingLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children can only be found after inflation finishes, which is why setup lives here and
        // not in the constructors; a layout without theme_rv fails with a NullPointerException on
        // the next call.
        recyclerView = (RecyclerView) findViewById(R.id.theme_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        bannerAdapter = new BannerAdapter(getContext());
        recyclerView.setAdapter(bannerAdapter);
        // Loading after setAdapter means the first fetch reaches the list through
        // notifyDataSetChanged.
        bannerAdapter.loadBanners();
    }
}
