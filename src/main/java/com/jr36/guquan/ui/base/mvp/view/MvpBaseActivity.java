package com.jr36.guquan.ui.base.mvp.view;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.ui.base.mvp.IMvpView;
import com.jr36.guquan.ui.base.mvp.presenter.BasePresenter;

/**
 * V must be a type this activity really implements; onCreatePresenter hands this activity to the
 * presenter's constructor.
 */
public abstract class MvpBaseActivity<V extends IMvpView, P extends BasePresenter<V>> extends BaseActivity implements IMvpView {

    protected P mPresenter;

    @NonNull
    public P getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created before super.onCreate, so it already exists while the base
        // activity sets itself up. It takes this view in its constructor.
        mPresenter = onCreatePresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @NonNull
    public abstract P onCreatePresenter();

}
