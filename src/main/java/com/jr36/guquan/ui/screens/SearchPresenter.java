/*
 * Runs keyword search with paging and keeps a search history. History is a JSON list of strings in
 * its own preferences file and is loaded in the constructor, so the view must accept calls during
 * construction. search starts at page 1 and records a tracking click; loadMore asks for the page
 * after the last current_page the server reported. Each new request and cancel drops the previous
 * call, so one request is live at a time.
 */
package com.jr36.guquan.ui.screens;

import retrofit2.Call;

import com.google.gson.reflect.TypeToken;
import com.jr36.guquan.entity.ActionsEntity;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.net.util.GsonUtil;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.mvp.presenter.BasePresenter;
import com.jr36.guquan.ui.view.SearchView;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.PreferenceUtil;
import com.jr36.guquan.utils.appdot.DotUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends BasePresenter<SearchView> {

    private final static String HISTORY_FILE = "HISTORY_SAVE_FILE";
    private final static String HISTORY_SEARCH_KEY = HISTORY_FILE + "_SEARCH";
    private List<String> history;
    /**
     * Last page number returned by the server, not the one requested; it changes only on a usable
     * response.
     */
    private int page;
    Call<ApiResponse<ActionsEntity>> call;

    public SearchPresenter(SearchView view) {
        super(view);
        loadHistory();
    }

    private void loadHistory() {
        String historyJson = PreferenceUtil.get(HISTORY_FILE).get(HISTORY_SEARCH_KEY, "");

        Type type = new TypeToken<List<String>>() {
        }.getType();
        history = (List<String>) GsonUtil.parseJson(historyJson, type);
        if (CommonUtil.notEmpty(history)) {
            getView().initHistory(history);
        } else {
            getView().showNothing();
        }
    }

    public void clearHistory() {
        if (history != null) {
            history.clear();
        }
        // Clears the whole history preferences file, not just the search key.
        PreferenceUtil.get(HISTORY_FILE).clear();
    }

    public void addHistory(String keyword) {
        if (history == null) {
            history = new ArrayList<>();
        }
        // The duplicate check is exact and case-sensitive; a repeated keyword is neither moved to
        // the front nor saved again, and keyword must not be null.
        for (String s : history) {
            if (keyword.equals(s)) {
                return;
            }
        }
        // Newest first; the whole list is rewritten to preferences on each new keyword.
        history.add(0, keyword);
        PreferenceUtil.get(HISTORY_FILE).put(HISTORY_SEARCH_KEY, GsonUtil.toJson(history)).commit();
        getView().addHistory(keyword);
    }

    /**
     * 重置并搜索
     */
    public void search(String keyword) {
        requestSearch(keyword, 1);
        //数据统计
        DotUtils.trackClick("search","search_detail");
    }

    public void loadMore(String keyword) {
        requestSearch(keyword, page + 1);
    }

    /**
     * 取消加载
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    private void requestSearch(String keyword, final int page) {
        if (call != null) {
            call.cancel();
        }
        if (page == 1) {
            getView().showStartLoad();
        }
        call = ApiClient.getSearchAPI().search(keyword, page, 20);
        call.enqueue(new RtCallback<ActionsEntity>() {
            @Override
            public void onResponse(int code, ApiResponse<ActionsEntity> response) {
                if (!isViewDetached()) {
                    // A first-page failure replaces the screen with an error; a later page shows
                    // footer state 2.
                    if (CommonUtil.isNotResponse(response)) {
                        if (page == 1) {
                            getView().showError();
                        } else {
                            getView().footerView(2);
                        }
                    } else {
                        if (!CommonUtil.isEmpty(response.data.getData())) {
                            // The field is written through SearchPresenter.this because the page
                            // parameter hides it.
                            SearchPresenter.this.page = response.data.getCurrent_page();
                            getView().showResult(response.data.getData(), page == 1);
                            // Page size is 20, so a full page of 20 means more may exist (footer
                            // 0), and 19 or fewer ends the list (footer 1).
                            boolean hasMore = response.data.getData().size() >= 20;
                            getView().footerView(hasMore ? 0 : 1);
                        } else {
                            SearchPresenter.this.page = response.data.getCurrent_page();
                            if (page == 1) {
                                getView().showEmpty();
                            } else {
                                getView().footerView(1);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                // Cancelled requests are silent; call is read from the field, so this checks the
                // request most recently started.
                if (!isViewDetached() && !call.isCanceled()) {
                    if (page == 1) {
                        getView().showError();
                    } else {
                        getView().footerView(2);
                    }
                }
            }
        });
    }

}
