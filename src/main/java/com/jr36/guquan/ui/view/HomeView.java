/*
 * Callbacks for the home screen, split between a header built from a HomeEntity and a news list
 * keyed by a type string. It also has loading, footer status and header refresh signals.
 */
package com.jr36.guquan.ui.view;

import com.jr36.guquan.entity.HomeEntity;
import com.jr36.guquan.entity.NewsEntity;
import com.jr36.guquan.ui.base.mvp.IMvpView;

import java.util.List;

/**
 * Description:HomeView
 */
public interface HomeView extends IMvpView {

    void onInit();

    //onHeader
    void onHeaderSuccessful(HomeEntity homeEntity);

    void onHeaderError();

    //onNews
    void onNewsSuccessful(String type, List<NewsEntity> newsEntities);

    void onNewsError();

    void onLoading();

    void onFooterStatus(int status);

    void onRefreshHeader(HomeEntity homeEntity, boolean refreshOver);
}
