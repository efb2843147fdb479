/*
 * Callbacks a presenter drives on the club search screen: the label list, result pages with a
 * hasMore flag, error, empty, loading and refresh states, and a footer status code.
 */
package com.jr36.guquan.ui.view;

import android.view.View;

import com.jr36.guquan.entity.ClubListEntity;
import com.jr36.guquan.entity.ForumEntity;
import com.jr36.guquan.ui.base.mvp.IMvpView;

import java.util.List;

/**
 * Description: 股社团 - 搜索界面
 */
public interface ClubSearchView extends IMvpView {

    void onResLabel(List<ForumEntity> labelList);
    void onSearchData(List<ClubListEntity> clubListEntities, boolean hasMore);
    void onError();
    void onEmpty();
    View getAnyAttachedView();
    void onLoading();
    void onRefreshing(boolean hasMore);
    void footerView(int status);

}
