/*
 * Shows the identified foods or objects from a photo scan. onCreate reads the results held by
 * PhotoResultManager through the presenter, which sets the title via showTitle, and then binds
 * them to a CalorieAdapter in the RecyclerView found in initViews. Leaving the screen goes through
 * AdHelper.handleExit first, and onDestroy resets PhotoResultManager.
 */
package com.st.calculator.main.photo.calorie;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import calculator.photo.math.scientific.equation.converter.R;

import com.snail.utilsdk.ActivityUtil;
import com.snail.utilsdk.ImmersiveUtil;
import com.snail.utilsdk.StatusBarUtil;
import com.st.calculator.convert.base.BasePresenter;
import com.st.calculator.convert.base.BaseActivity;
import com.st.calculator.main.photo.PhotoResultLayout;
import com.st.calculator.main.photo.PhotoResultManager;

import unnamed.Analytics;
import unnamed.AdHelper;

public class CalorieResultActivity extends BaseActivity implements View.OnClickListener, ResultView {

    private ImageView backView;
    private TextView titleView;
    private RecyclerView recyclerView;
    private PhotoResultLayout resultLayout;
    private RecyclerView.LayoutManager layoutManager;
    private CalorieAdapter adapter;
    private CalorieResultPresenter resultPresenter;

    @Override
    protected int getLayoutId() {
        // R.layout.a2 must contain the back, tv_identified_title, rv_identifyed and
        // photo_result_layout ids that initViews looks up.
        return R.layout.a2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // createPresenter must already have set resultPresenter, because loadData reads it here.
        loadData();

        // Built after loadData so the adapter receives the type flag and list the presenter just
        // read.
        setupRecyclerView();
        AdHelper.onResultShown();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance reads PhotoResultManager again and refreshes the title.
        loadData();
    }

    private void loadData() {
        resultPresenter.loadResults();
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        // Passes the presenter's current list reference and isFood flag.
        adapter = new CalorieAdapter(this, resultPresenter.isFood, resultPresenter.results);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well as returned, because loadData and setupRecyclerView need the
        // concrete presenter type.
        resultPresenter = new CalorieResultPresenter(this, this);
        return resultPresenter;
    }

    @Override
    protected void setupWindow() {
        Window window = getWindow();
        // Passes FLAG_ALT_FOCUSABLE_IM as both value and mask, so only that flag is changed.
        window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    protected void initViews() {
        ActivityUtil.setup(this);
        ImmersiveUtil.apply(this, true);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this));
        StatusBarUtil.setup(this);
        backView = findViewById(R.id.back);
        titleView = findViewById(R.id.tv_identified_title);
        recyclerView = findViewById(R.id.rv_identifyed);
        resultLayout = findViewById(R.id.photo_result_layout);

        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // A true result from handleExit means it took over the exit, so the activity stays
                // open here.
                if (!AdHelper.handleExit(this)){
                    finish();
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared PhotoResultManager once this screen is gone, since loadData reads from
        // it.
        PhotoResultManager.getInstance().reset();
    }

    @Override
    public void onBackPressed() {
        if (!AdHelper.handleExit(this)){
            super.onBackPressed();
        }

        // Logged on every back press, whether or not handleExit consumed it.
        Analytics.logResultBack();
    }

    @Override
    public void showTitle(String str) {
        titleView.setText(str);
    }
}
