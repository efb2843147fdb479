/*
 * Loads the home news feed page by page and maps the outcome onto NewsListView. An empty lastId
 * marks a first-page load, which chooses between a full-screen loading or error state and a footer
 * state for later pages. Each request cancels the one before it. Every result is shown 500 ms
 * later through the view's attached View, and detachment is checked again when the delay ends.
 */
package com.jr36.guquan.ui.screens;

import retrofit2.Call;

import com.jr36.guquan.entity.NewsEntity;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.mvp.presenter.BasePresenter;
import com.jr36.guquan.ui.view.NewsListView;
import com.jr36.guquan.utils.CommonUtil;

import java.util.List;

public class NewsPresenter extends BasePresenter<NewsListView> {

    /**
     * Holds the latest request so the next call can cancel it and the failure callback can see
     * whether it was cancelled.
     */
    Call<ApiResponse<List<NewsEntity>>> call;

    public NewsPresenter(NewsListView view) {
        super(view);
    }

    public void requestNewsData(final String lastId, String channel, String keyword, boolean isShowLoadView) {
        if (call != null) {
            call.cancel();
        }
        call = ApiClient.getForumAPI().homeFeeds(lastId, channel, keyword);

        // 加载
        if (CommonUtil.isEmpty(lastId) && isShowLoadView) {
            getView().onLoading();
        }

        call.enqueue(new RtCallback<List<NewsEntity>>() {
            @Override
            public void onResponse(final int code, final ApiResponse<List<NewsEntity>> response) {
                if (!isViewDetached()) {
                    getView().onAttachedView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isViewDetached()) {
                                getView().onRefreshing(false);
                                if (response != null && response.code == 0) {
                                    getView().onSuccess(CommonUtil.isEmpty(lastId), response.data);
                                    // Footer 1 when the page has at most ten items, 0 otherwise;
                                    // for example 10 items give 1 and 11 give 0.
                                    getView().onFooterView((CommonUtil.isEmpty(response.data) || response.data.size() <= 10) ? 1 : 0);
                                } else {
                                    if (CommonUtil.isEmpty(lastId)) {
                                        getView().onError();
                                    } else {
                                        // A failed later page is reported through footer state 2
                                        // instead of onError.
                                        getView().onFooterView(2);
                                    }
                                }
                            }
                        }
                    }, 500);
                }
            }

            @Override
            public void onFailure(String message) {
                // Failures from a cancelled request are not shown; call is the field, so this
                // checks the request most recently started.
                if (!isViewDetached() && !call.isCanceled()) {
                    getView().onAttachedView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isViewDetached()) {
                                getView().onRefreshing(false);
                                if (CommonUtil.isEmpty(lastId)) {
                                    getView().onError();
                                } else {
                                    getView().onFooterView(2);
                                }
                            }
                        }
                    }, 500);
                }
            }
        });
    }
}
