/*
 * Base for screens paired with a presenter. onCreate builds the presenter and attaches the
 * activity as its view, then calls setupWindow, setContentView and initViews in that order.
 * onDestroy detaches the view again.
 */
package com.st.calculator.convert.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base activity that creates its presenter and attaches itself as the presenter's view
 */
public abstract class BaseActivity<V, P extends BasePresenter<V>> extends FragmentActivity {

    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = createPresenter();
        //noinspection unchecked
        presenter.attachView((V) this);
        setupWindow();
        setContentView(getLayoutId());
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Runs before setContentView, so any window flags set here are in place before the layout is
     * inflated.
     */
    protected abstract void setupWindow();

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initViews();
}
