/*
 * Loads forum entries for a search key page by page and feeds them to a ClubSearchView, along with
 * a one-off list of category labels. search, refresh and loadMore all funnel into
 * requestForumPage, which keeps one request in flight through the shared call field and sets
 * currentPage from the server's reply. Results reach the view 500ms after the response, and
 * detachment is checked both before posting and again when the delayed task runs.
 */
package com.jr36.guquan.ui.screens;

import retrofit2.Call;

import com.jr36.guquan.entity.ForumEntity;
import com.jr36.guquan.entity.ForumEntityListPage;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.mvp.presenter.BasePresenter;
import com.jr36.guquan.ui.view.ClubSearchView;
import com.jr36.guquan.utils.CommonUtil;

import java.util.List;

public class ForumClubPresenter extends BasePresenter<ClubSearchView> {
    /**
     * Holds the latest page request, kept so that a new request can cancel the previous one.
     */
    Call                   call;
    /**
     * The last page number reported by the server, which loadMore increments. It starts at 0, so
     * loadMore before any reply asks for page 1.
     */
    int                   currentPage;

    public ForumClubPresenter(ClubSearchView view) {
        super(view);
    }

    public void start() {
        requestCategories();
    }

    public void refresh(String key) {
        // Unlike search, this does not put the view into its loading state first.
        requestForumPage(key, 1);
    }

    public void search(String key) {
        getView().onLoading();
        requestForumPage(key, 1);
    }

    public void loadMore(String key) {
        requestForumPage(key, currentPage + 1);
    }

    private void requestForumPage(String key, final int page) {
        // Cancelling the old call leaves only the newest key and page active. For example, a new
        // search typed while page 3 loads abandons page 3.
        if (null != call) {
            call.cancel();
        }
        // The page size of 20 here is also the threshold used below to decide whether more pages
        // may exist.
        call = ApiClient.getForumAPI().requestForumByCategory(page, 20, key);
        call.enqueue(new RtCallback<ForumEntityListPage>() {
            @Override
            public void onResponse(int statusCode, final ApiResponse<ForumEntityListPage> response) {
                if (isViewDetached()) return;
                // The delay runs on the view's message queue. The second detach check inside run
                // covers a view that closes during the 500ms.
                getView().getAnyAttachedView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isViewDetached()) return;
                        getView().onRefreshing(false);
                        if (CommonUtil.isNotResponse(response)) {
                            // If page 1 fails, the content is replaced with the error state. If a
                            // later page fails, only the footer is set to status 2 and the loaded
                            // entries stay.
                            if (page == 1) getView().onError();
                            else getView().footerView(2);
                        } else if (!CommonUtil.isEmpty(response.data.data)) {
                            // A full page means more may follow: 20 items gives footer status 0,
                            // while 15 gives 1. The entries replace the list only when page is 1;
                            // otherwise they are appended.
                            boolean hasMore = response.data.data.size() >= 20;
                            getView().footerView(hasMore ? 0 : 1);
                            ((ClubSearchView) getView()).onSearchData(response.data.data, page == 1);
                            // currentPage follows the server's current_page, not the requested
                            // page. A reply labelled 2 for a request of 3 makes the next loadMore
                            // ask for 3 again.
                            currentPage = response.data.current_page;
                        } else {
                            currentPage = response.data.current_page;
                            // A successful but empty first page shows the empty state. An empty
                            // later page just sets footer status 1.
                            if (page == 1) getView().onEmpty();
                            else getView().footerView(1);
                        }
                    }
                }, 500L);
            }

            @Override
            public void onFailure(String errorMsg) {
                if (isViewDetached()) return;
                getView().getAnyAttachedView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isViewDetached()) return;
                        getView().onRefreshing(false);
                        if (page == 1) getView().onError();
                        else getView().footerView(2);
                    }
                }, 500L);
            }
        });
    }

    private void requestCategories() {
        ApiClient.getForumAPI().requestCategory().enqueue(new RtCallback<List<ForumEntity>>() {
            @Override
            public void onResponse(int statusCode, final ApiResponse<List<ForumEntity>> response) {
                if (isViewDetached()) return;
                // Unusable category responses are dropped, like failures, so the view receives no
                // labels.
                if (CommonUtil.isNotResponse(response)) return;
                getView().onResLabel(response.data);
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

}
