package com.jr36.guquan.ui.base.mvp.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jr36.guquan.ui.base.BaseFragment;
import com.jr36.guquan.ui.base.mvp.IMvpView;
import com.jr36.guquan.ui.base.mvp.presenter.BasePresenter;

/**
 * V must be a type this fragment implements; onCreatePresenter hands this fragment to the
 * presenter's constructor.
 */
public abstract class MvpBaseFragment<V extends IMvpView, P extends BasePresenter<V>> extends BaseFragment implements IMvpView {

    protected P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreatePresenter must not return null, because onDestroy dereferences the result. It
        // runs after the base fragment's onCreate and passes this view to the presenter's
        // constructor.
        mPresenter = onCreatePresenter();
    }


    @NonNull
    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    public abstract P onCreatePresenter();


}
