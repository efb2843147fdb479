/*
 * Presenter contract tied to one view type, with onDestroy as its only lifecycle hook.
 */
package com.jr36.guquan.ui.base.mvp;

public interface IPresenter<V extends IMvpView> {
    void onDestroy();
}
