/*
 * Callbacks for a points history list: they deliver loaded stream entries and the point summary,
 * and report empty, error and footer status changes.
 */
package com.jr36.guquan.ui.view;

import com.jr36.guquan.entity.IntegralPointEntity;
import com.jr36.guquan.entity.IntegralStreamEntity;
import com.jr36.guquan.ui.base.mvp.IMvpView;

import java.util.List;

/**
 * Description:IntegralStreamView
 */
public interface IntegralStreamView extends IMvpView{

    void onLoadFinish(List<IntegralStreamEntity> list);

    void onPoint(IntegralPointEntity pointEntity);

    void onEmpty();

    void onError();

    void footerView(int status);
}
