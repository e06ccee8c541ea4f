/*
 * Lets the user pick a unit and return it to the caller. The presenter is set up from the intent's
 * search_all flag and unit type, and the list starts with its getUnits. Each text change sends the
 * trimmed query to the presenter's search. showResults and setClearIconVisible update the list and
 * the clear button. Tapping a row puts the unit under select_new_unit_bean with RESULT_OK and
 * finishes; back finishes with RESULT_CANCELED.
 */
package com.st.calculator.convert.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import calculator.photo.math.scientific.equation.converter.R;

import com.snail.utilsdk.LogUtil;
import com.st.calculator.convert.base.BaseActivity;
import com.st.calculator.convert.bean.UnitBean;
import com.st.calculator.convert.bean.UnitTypeBean;
import com.st.calculator.view.TitleBarView;

import java.util.List;

import unnamed.Analytics;
import unnamed.SearchResultAdapter;
import unnamed.SearchUnitPresenter;
import unnamed.SearchUnitView;

public class SearchUnitActivity extends BaseActivity<SearchUnitView, SearchUnitPresenter> implements SearchUnitView, TextWatcher, View.OnClickListener {

    /**
     * Sets no window flags, so the search field keeps normal keyboard behaviour.
     */
    @Override
    protected void setupWindow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ab;
    }

    private TitleBarView titleBar;
    EditText searchInput;
    private RecyclerView unitRecyclerView;
    SearchResultAdapter resultAdapter;
    LinearLayoutManager layoutManager;
    SearchUnitPresenter searchPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the presenter exists and the views are bound before
        // initSearch and the adapter setup.
        readIntentArgs();
    }

    @Override
    protected void initViews() {
        titleBar = (TitleBarView) findViewById(R.id.action_title_view);
        searchInput = (EditText) findViewById(R.id.et_search);
        unitRecyclerView = (RecyclerView) findViewById(R.id.rv_unit_list);
        // The right button starts hidden; setClearIconVisible shows it later as the clear-text
        // button.
        titleBar.getRightButton().setVisibility(View.GONE);
        titleBar.getBackButton().setOnClickListener(this);
        titleBar.getRightButton().setOnClickListener(this);
        searchInput.addTextChangedListener(this);
    }

    private void setupRecyclerView() {
        // The adapter is built from presenter.getUnits, so this must follow initSearch in
        // readIntentArgs.
        resultAdapter = new SearchResultAdapter(this, presenter.getUnits());
        layoutManager = new LinearLayoutManager(this);
        unitRecyclerView.setLayoutManager(layoutManager);
        unitRecyclerView.setAdapter(resultAdapter);
        resultAdapter.setOnUnitClickListener(new UnitClickListener(this));
        unitRecyclerView.addOnScrollListener(new HideKeyboardScrollListener(this));
    }

    /**
     * setResult must come before finish for the caller's onActivityResult to receive the unit.
     * Analytics use the label "search" when searching all units, otherwise the type name indexed
     * by the unit's type id.
     */
    void returnSelectedUnit(UnitBean selectedUnit) {
        Intent data = new Intent();
        data.putExtra("select_new_unit_bean", selectedUnit);
        setResult(Activity.RESULT_OK, data);
        finish();
        Analytics.logUnitSelect(presenter.searchAll ? "search" : Analytics.UnitNames.names[selectedUnit.getUnitTypeBean().getTypeId()], selectedUnit.getUnitSplStr());
    }

    private void readIntentArgs() {
        if (getIntent() != null) {
            boolean isSearchAllUnit = getIntent().getBooleanExtra("search_all", false);
            UnitTypeBean unitTypeBean = getIntent().getParcelableExtra("unit_type_bean");
            presenter.initSearch(unitTypeBean, isSearchAllUnit);
            setupRecyclerView();
        } else {
            Toast.makeText(SearchUnitActivity.this, "unit is empty", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_l:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_r:
                break;
            default:
                return;
        }
        // Back and the right button both reach this line, and setText("") fires onTextChanged, so
        // the presenter searches with an empty query; any other view returns before it.
        searchInput.setText("");
    }

    @Override
    protected SearchUnitPresenter createPresenter() {
        return searchPresenter = new SearchUnitPresenter(this, this);
    }

    @Override
    public void setClearIconVisible(boolean isVisible) {
        if (isVisible) {
            titleBar.getRightButton().setVisibility(View.VISIBLE);
        } else {
            titleBar.getRightButton().setVisibility(View.GONE);
        }
    }

    @Override
    public void showResults(List<UnitBean> unitList) {
        if (unitList != null) {
            resultAdapter.setUnits(unitList);
        } else {
            LogUtil.d("UnitConvert", "search result empty");
            resultAdapter.clearUnits();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The query is trimmed first, so " km " is searched as "km" and a query of spaces alone
        // becomes empty.
        presenter.search(String.valueOf(s).trim());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before super.onDestroy while a focused view still exists. The watcher
        // is then removed so no further searches run.
        hideKeyboard();
        super.onDestroy();
        searchInput.clearFocus();
        searchInput.removeTextChangedListener(this);
    }

    void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only if the input method is active and a focused view has a
        // window token; HIDE_NOT_ALWAYS leaves it open if it was forced open.
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


}
