/*
 * Callbacks for a search screen that keeps a keyword history (init, show, add) and shows results
 * with a hasNext flag, plus empty, nothing, error and footer states.
 */
package com.jr36.guquan.ui.view;

import com.jr36.guquan.entity.ActionsData;
import com.jr36.guquan.ui.base.mvp.IMvpView;

import java.util.List;

/**
 * Description: 动态搜索页
 */
public interface SearchView extends IMvpView {

    void showStartLoad();

    void initHistory(List<String> history);

    void showHistory();

    void addHistory(String keyword);

    void showResult(List<ActionsData> newses, boolean hasNext);

    void showEmpty();

    void showNothing();

    void showError();

    void footerView(int status);

}
