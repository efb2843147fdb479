/*
 * Callbacks for a paged news list: results come with a hasMore flag, plus error, loading, refresh
 * and footer states.
 */
package com.jr36.guquan.ui.view;

import android.view.View;

import com.jr36.guquan.entity.NewsEntity;
import com.jr36.guquan.ui.base.mvp.IMvpView;

import java.util.List;

/**
 * Description:NewsListView
 */
public interface NewsListView extends IMvpView {

    void onError();

    void onSuccess(boolean hasMore, List<NewsEntity> newsEntityList);

    View onAttachedView();

    void onLoading();

    void onFooterView(int status);

    void onRefreshing(boolean refreshing);

}
