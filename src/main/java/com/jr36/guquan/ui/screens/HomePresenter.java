/*
 * Drives the home screen by fetching a header block and a paged news feed and reporting each
 * outcome to a HomeView. Creating the presenter starts both loads at once, and refreshHeader later
 * reloads the header without touching them. Each request kind keeps its own Call field, so a
 * repeat cancels only its own predecessor. The loading flag lets the view see whether a feed page
 * is still pending.
 */
package com.jr36.guquan.ui.screens;

import retrofit2.Call;

import com.jr36.guquan.entity.ActionsData;
import com.jr36.guquan.entity.HomeEntity;
import com.jr36.guquan.entity.NewsEntity;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.mvp.presenter.BasePresenter;
import com.jr36.guquan.ui.view.HomeView;
import com.jr36.guquan.utils.CommonUtil;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeView> {
    /**
     * The first header load and refreshes use separate fields, so calling refreshHeader never
     * cancels the load started by start.
     */
    Call<ApiResponse<HomeEntity>> headerCall;
    Call<ApiResponse<HomeEntity>> refreshHeaderCall;
    Call<ApiResponse<List<NewsEntity>>> newsCall;
    /**
     * Set to true when a feed request is sent and back to false when its response or uncancelled
     * failure arrives on an attached view. isLoading exposes it.
     */
    boolean loading = false;

    public HomePresenter(HomeView view) {
        super(view);
        // onInit and then onLoading run on the view before the constructor returns, so the view
        // must already be usable when the presenter is built.
        getView().onInit();
        start();
    }

    public void start() {
        getView().onLoading();
        requestHeader();
        requestNewsData("");
    }

    private void requestHeader() {
        if (headerCall != null) headerCall.cancel();
        headerCall = ApiClient.getHomeApi().homeHeader();
        headerCall.enqueue(new RtCallback<HomeEntity>() {
            @Override
            public void onResponse(int statusCode, ApiResponse<HomeEntity> response) {
                if (isViewDetached()) return;
                // A non-zero code or missing data counts as a header error, the same as a
                // transport failure.
                if (response == null || response.code != 0 || response.data == null) {
                    getView().onHeaderError();
                    return;
                }
                // Preheat items are rewritten in place before the view receives the entity.
                applyPreheatDefaults(response.data);
                getView().onHeaderSuccessful(response.data);
            }

            @Override
            public void onFailure(String errorMsg) {
                // No error is shown when headerCall has been cancelled or the view is gone.
                if (headerCall.isCanceled() || isViewDetached()) return;
                getView().onHeaderError();
            }
        });
    }

    /**
     * Blanks the figures of projects whose status label key is preheat: rate becomes 0 and each of
     * the six text fields becomes "--". Null entries and items without a label are skipped.
     */
    private void applyPreheatDefaults(HomeEntity entity) {
        if (entity == null || CommonUtil.isEmpty(entity.project)) return;
        for (ActionsData data : entity.project) {
            if (data == null || data.statusLabel == null) continue;
            if (!"preheat".equals(data.statusLabel.key)) continue;
            data.rate = 0;
            data.cf_raising = "--";
            data.cf_success_raising_offer = "--";
            data.round = "--";
            data.min_investment = "--";
            data.lead_investment = "--";
            data.sell_shares = "--";
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void requestNewsData(final String news_id) {
        // The flag is set before the old call is cancelled, so it stays true throughout the
        // replacement request.
        loading = true;
        if (newsCall != null) newsCall.cancel();
        newsCall = ApiClient.getHomeApi().homeFeeds(news_id);
        newsCall.enqueue(new RtCallback<List<NewsEntity>>() {
            @Override
            public void onResponse(int statusCode, ApiResponse<List<NewsEntity>> response) {
                if (isViewDetached()) return;
                loading = false;
                if (response == null || response.code != 0) {
                    // An empty news_id marks the first load, whose errors go to onNewsError. For
                    // any other id, an error only sets footer status 2 and keeps the loaded items.
                    if (CommonUtil.isEmpty(news_id)) {
                        getView().onNewsError();
                    } else {
                        getView().onFooterStatus(2);
                    }
                } else {
                    getView().onNewsSuccessful(news_id, response.data);
                    // Footer status is 1 after an empty result and 0 after a non-empty one. The
                    // data is first passed to onNewsSuccessful together with the news_id it was
                    // requested for.
                    getView().onFooterStatus(CommonUtil.isEmpty(response.data) ? 1 : 0);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // A cancelled call returns without resetting loading. The request that replaced it
                // had already set loading to true.
                if (newsCall.isCanceled() || isViewDetached()) return;
                loading = false;
                if (CommonUtil.isEmpty(news_id)) {
                    getView().onNewsError();
                } else {
                    getView().onFooterStatus(2);
                }
            }
        });
    }

    /**
     * animate is passed through unchanged to onRefreshHeader. A failure, or a response
     * CommonUtil.successful rejects, leaves the shown header as it is.
     */
    public void refreshHeader(final boolean animate) {
        if (refreshHeaderCall != null) refreshHeaderCall.cancel();
        refreshHeaderCall = ApiClient.getHomeApi().homeHeader();
        refreshHeaderCall.enqueue(new RtCallback<HomeEntity>() {
            @Override
            public void onResponse(int statusCode, ApiResponse<HomeEntity> response) {
                if (isViewDetached() || !CommonUtil.successful(response)) return;
                getView().onRefreshHeader(response.data, animate);
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

}
