/*
 * Shows a paged, pull-to-refresh news list whose page requests all pass through
 * NewsListFilterView.onSearch. The refresh gesture, the error-retry click, scrolling to the end
 * and the first call in initOnCreate all go to the filter view, which is given this fragment as
 * its NewsFilterCallback. The four-argument onSearch passes each request to NewsPresenter. The
 * NewsListView methods (onLoading, onError, onSuccess, onRefreshing, onFooterView) switch
 * StatusLayout between loading, error, empty and data states and feed the adapter. EventBus
 * messages, received on the main thread between initOnCreate and onDestroyView, change the filter
 * or scroll the list back to the top.
 */
package com.jr36.guquan.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.entity.InvestedEntity;
import com.jr36.guquan.entity.NewsEntity;
import com.jr36.guquan.ui.adapter.NewsAdapter;
import com.jr36.guquan.ui.screens.NewsPresenter;
import com.jr36.guquan.ui.view.NewsListView;
import com.jr36.guquan.ui.activity.BridgeWebViewActivity;
import com.jr36.guquan.ui.base.BaseFragment;
import com.jr36.guquan.ui.widget.NewsListFilterView;
import com.jr36.guquan.ui.widget.StatusLayout;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.LocalHtmlZipUtil;
import com.jr36.guquan.utils.PreferenceUtil;
import com.jr36.guquan.utils.appdot.DotUtils;
import com.jr36.refreshlayout.RecyclerRefreshLayout;
import com.sensorsdata.analytics.android.sdk.aop.ViewOnClickListenerAspectj;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsListFragment extends BaseFragment implements View.OnClickListener, NewsListView, NewsListFilterView.NewsFilterCallback {
    /**
     * Set once in the static initializer and shared by every instance; onClick builds each click's
     * JoinPoint from it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    @Bind(R.id.refresh_layout)
    RecyclerRefreshLayout refresh_layout;
    @Bind(R.id.status_container)
    StatusLayout status_container;
    @Bind(R.id.news_list_filter)
    NewsListFilterView news_list_filter;
    NewsAdapter newsAdapter;
    NewsPresenter presenter;
    LinearLayoutManager layoutManager;

    static {
        initAspectJoinPoints();
    }

    // Join point for the click tracking advice woven around onClick
    private static void initAspectJoinPoints() {
        Factory factory = new Factory("NewsListFragment.java", NewsListFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.jr36.guquan.ui.fragment.NewsListFragment", "android.view.View",
                "v", "", "void"), 109);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_forum_list;
    }

    @Override
    public void initOnCreate() {
        // Registration is paired with the unregister in onDestroyView, because EventBus rejects a
        // second register of the same subscriber when the view is created again.
        EventBus.getDefault().register(this);
        presenter = new NewsPresenter(this);
        refresh_layout.setNestedScrollingEnabled(true);
        // A pull-to-refresh goes through the filter view, not straight to the presenter.
        refresh_layout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                news_list_filter.onSearch("", false);
            }
        });

        // The adapter gets this fragment, so row clicks come back to onClick below.
        newsAdapter = new NewsAdapter(this);
        layoutManager = new LinearLayoutManager(getActivity());


        // The error view retries with the same onSearch call as pull-to-refresh, and starts in the
        // loading state until the first result arrives.
        status_container.
                errorClick(new StatusLayout.ErrorClickListener() {
                    @Override
                    public void onError(View v) {
                        news_list_filter.onSearch("", false);
                    }
                }).
                emptyButtonGone().
                emptyHint("暂无相关资讯").
                startLoading();

        status_container.
                setUpRecycleView().
                layoutManager(layoutManager).
                adapter(newsAdapter).
                addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Loads the next page once the last item is on screen and the user scrolls
                        // down. With 20 items, last visible position 19 >= 19 and dy > 0 requests
                        // more, starting after newsAdapter.getLastId(). The dy > 0 check skips
                        // upward scrolls and the dy == 0 callbacks RecyclerView sends after layout
                        // passes.
                        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1 && dy > 0) {
                            news_list_filter.onSearch(newsAdapter.getLastId(), false);
                        }
                    }
                });
        // The switch is restored as on only when the saved preference is true and a user is logged
        // in, so a logged-out session always starts with it off.
        news_list_filter.setSwitchChecked(PreferenceUtil.get().get("NEWS_LIST_PROJECT_FILTER", false)
                && UserSessionManager.getInstance().isLogin());
        news_list_filter.setNewsFilterCallback(this);
        // The first load uses true as the last argument, unlike the refresh, retry and paging
        // calls, which pass false.
        news_list_filter.onSearch("", true);
    }


    @Override
    public void onClick(View v) {
        // The analytics aspect is called in the finally block, so a click is reported even when
        // handling it throws. The outer catch rethrows the original Throwable unchanged through
        // sneakyThrow.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                switch (v.getId()) {
                    case R.id.rl_news:
                        // The row's tag holds the string passed to BridgeWebViewActivity; a row
                        // without a tag opens nothing, but the page view is still tracked.
                        if (v.getTag() != null) {
                            BridgeWebViewActivity.start(getActivity(), LocalHtmlZipUtil.H5Type.topic, (String) v.getTag());
                        }
                        DotUtils.trackPageView("information_detail");
                        break;
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    @Override
    public void onLoading() {
        status_container.startLoading();
    }

    @Override
    public void onError() {
        status_container.errorStatus();
    }

    @Override
    public void onFooterView(int type) {
        newsAdapter.getFooterHolder().bind(type);
    }

    @Override
    public void onRefreshing(boolean isRefresh) {
        refresh_layout.setRefreshing(isRefresh);
    }

    @Override
    public void onSuccess(boolean isRefresh, List<NewsEntity> list) {
        newsAdapter.addData(list, isRefresh);
        // An empty list shows the empty state only on a refresh. A load-more that returns nothing
        // keeps the rows already shown, so 0 new items after 20 existing ones still calls
        // hasDataStatus.
        if (isRefresh && CommonUtil.isEmpty(list)) {
            status_container.emptyStatus();
        } else {
            status_container.hasDataStatus();
        }
    }

    @Override
    public View onAttachedView() {
        return refresh_layout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message2 message) {
        // Events that arrive while the activity is missing or finishing are dropped, as is a null
        // message.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (message == null) {
                return;
            }
            switch (message.what) {
                case 1701:
                    // This message's obj is cast to InvestedEntity; a null entity leaves the
                    // filter unchanged.
                    InvestedEntity entity = (InvestedEntity) (message.obj);
                    if (entity != null)
                        news_list_filter.setFilterName(entity.name,entity.cf_id);
                    break;
                case 1104:
                    news_list_filter.logOut();
                    break;
                case 1702:
                    // Scrolling to the top is skipped while the list is empty or the RecyclerView
                    // is not yet set up.
                    if (status_container.getRecyclerView() != null && newsAdapter.getItemCount() > 0)
                        status_container.getRecyclerView().smoothScrollToPosition(0);
                    break;
                case 1502:
                    // Unlike the case above, only the item count is checked here before scrolling.
                    if (newsAdapter.getItemCount() > 0)
                        status_container.getRecyclerView().smoothScrollToPosition(0);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is destroyed stops events from reaching views that are
        // gone, and allows initOnCreate to register again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onSearch(String lastId, String keyword, String nodeName, boolean isRefresh) {
        // Every page request ends here: lastId, keyword and nodeName are passed to the presenter
        // unchanged, together with the refresh flag.
        presenter.requestNewsData(lastId, keyword, nodeName, isRefresh);
    }

    /**
     * The cast to T is unchecked and erased at runtime, so any Throwable, checked or not, is
     * rethrown as is. Declaring a RuntimeException return lets onClick write throw in front of the
     * call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
