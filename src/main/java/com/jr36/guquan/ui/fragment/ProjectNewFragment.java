/*
 * Shows a paged list of projects of status type "new", fetched 20 at a time through ApiClient and
 * displayed by a ProjectListAdapter inside a pull-to-refresh layout. initOnCreate wires the
 * refresh listener, the list and a scroll listener, then loads page 1. loadProjects, guarded by
 * isLoading, issues the request, and its callbacks pass the outcome to handleResponse or
 * handleError, which update the adapter, its footer and the error banner. isLoading, isLastPage
 * and currentPage are the paging state these methods share, and refreshPending briefly delays
 * results that arrive soon after a refresh. Item clicks open the project detail screen, and a
 * Message2 event whose what is 1402 reloads from page 1.
 */
package com.jr36.guquan.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.ActionsData;
import com.jr36.guquan.entity.ActionsEntity;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.ui.activity.ProjectDetailActivity;
import com.jr36.guquan.ui.adapter.ProjectListAdapter;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.BaseFragment;
import com.jr36.guquan.ui.widget.WrapContentLinearLayoutManager;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.Tool;
import com.jr36.guquan.utils.appdot.DotUtils;
import com.jr36.refreshlayout.RecyclerRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：最新项目
 */
public class ProjectNewFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.rv_invest)
    RecyclerView rv_invest;
    @Bind(R.id.rl_error)
    View rl_error;
    @Bind(R.id.tv_error)
    TextView tv_error;
    @Bind(R.id.refresh_layout)
    RecyclerRefreshLayout refresh_layout;

    /**
     * Status value sent as the first argument of every list request.
     */
    private String statusType = "new";
    private ProjectListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private boolean isLoading;// 是否正在加载
    private boolean isLastPage;// 是否已是最后一页
    /**
     * Page number taken from the last successful response; the scroll listener asks for
     * currentPage + 1.
     */
    private int currentPage;

    /**
     * Hides the error banner; it is posted with a 2000 ms delay each time the banner is shown.
     */
    private Runnable hideErrorTask = new Runnable() {
        @Override
        public void run() {
            rl_error.setVisibility(View.GONE);
        }
    };

    public static ProjectNewFragment newInstance() {
        return new ProjectNewFragment();
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_project_list;
    }

    @Override
    public void initOnCreate() {
        refresh_layout.setNestedScrollingEnabled(true);
        refresh_layout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadProjects(1, true);
            }
        });
        layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new ProjectListAdapter(getContext(), this);
        adapter.setOnClickListener(this);
        rv_invest.setLayoutManager(layoutManager);
        rv_invest.setAdapter(adapter);
        // Loads the next page once the last item is visible while scrolling down. Example: with 20
        // items at positions 0 to 19, a last visible position of 19 meets 19 >= 19; if a request
        // is already running, the footer is only set back to state 0.
        rv_invest.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                boolean isCurrentVisibilityBottom = lastVisiblePosition >= layoutManager.getItemCount() - 1;
                if (isCurrentVisibilityBottom && dy > 0 && (!isLastPage)) {
                    if (isLoading) {
                        ProjectNewFragment.this.adapter.getFooterHolder().bind(0);
                    } else {
                        loadProjects(currentPage + 1, false);
                    }
                }
            }
        });
        // The first request is issued before EventBus registration, and onDestroy undoes the
        // registration.
        loadProjects(1, false);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * True for the first 1000 ms after a refresh starts; a result that lands in that window is
     * applied 500 ms later. Example: a reply at 300 ms is handled at about 800 ms, while a reply
     * at 1200 ms is handled at once.
     */
    boolean refreshPending;
    private Runnable resetRefreshTask = new Runnable() {
        @Override
        public void run() {
            refreshPending = false;
        }
    };

    /**
     * Starts a request for the given page only when none is in flight. isLoading is set here and
     * cleared in both callbacks, so any call made in between, a refresh included, does nothing.
     */
    private void loadProjects(final int page, final boolean refresh) {
        if (!isLoading) {
            isLoading = true;
            if (refresh) {
                refreshPending = true;
                rv_invest.postDelayed(resetRefreshTask, 1000);
            }
            ApiClient.getInvestAPI().investList(statusType, page, 20).enqueue(new RtCallback<ActionsEntity>() {
                @Override
                public void onResponse(int statusCode, final ApiResponse<ActionsEntity> response) {
                    // Views are touched only while the activity exists and is not finishing;
                    // otherwise the result is dropped.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        isLoading = false;
                        if (refresh && refreshPending) {
                            rv_invest.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    handleResponse(response, page);
                                }
                            }, 500);
                        } else {
                            handleResponse(response, page);
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (refresh && refreshPending) {
                            rv_invest.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    handleError(page);
                                }
                            }, 500);
                        } else {
                            handleError(page);
                        }
                        isLoading = false;
                        // The banner is shown on every network failure, whatever the page, and is
                        // hidden again after 2000 ms.
                        rl_error.setVisibility(View.VISIBLE);
                        // Removing the pending hide first restarts the 2000 ms timer, so an
                        // earlier post cannot hide a newer error early.
                        rl_error.removeCallbacks(hideErrorTask);
                        rl_error.postDelayed(hideErrorTask, 2000);
                    }
                }
            });
        }
    }

    // 处理列表数据及分页状态
    private void handleResponse(ApiResponse<ActionsEntity> response, int page) {
        // The spinner stops for success and failure alike.
        refresh_layout.setRefreshing(false);
        // Success needs a non-null response, code 0 and non-null data; anything else takes the
        // error branch.
        if (response != null && response.code == 0 && response.data != null) {
            rl_error.setVisibility(View.GONE);
            currentPage = response.data.getCurrent_page();
            int total = response.data.getTotal();
            int perPage = response.data.getPer_page();
            List<ActionsData> lists = response.data.getData();
            fillPreheatDefaults(lists);
            // Page 1 replaces the list, or shows the empty status when no items came back; later
            // pages are appended.
            if (page == 1) {
                if (rv_invest != null) {
                    rv_invest.smoothScrollToPosition(0);
                    rv_invest.scrollToPosition(0);// 刷新时放置最顶部
                }
                if (CommonUtil.isEmpty(lists)) {
                    adapter.addEmptyStatus();
                } else {
                    adapter.setData(lists);
                }
            } else {
                adapter.addData(lists);
            }

            // Ceiling of total / perPage. Example: total 45 and perPage 20 give 45 % 20 = 5, so 2
            // + 1 = 3 pages; with currentPage 3 the list is on its last page.
            int totalPage = total % perPage == 0 ? total / perPage : total / perPage + 1;

            if (totalPage <= currentPage) { // 如果当前页大于等于总页数，则禁止上拉加载
                adapter.getFooterHolder().setNoMoreText("无更多项目");
                adapter.getFooterHolder().bind(1);
                // Stops the scroll listener from requesting more pages until a later response
                // clears the flag.
                isLastPage = true;
            } else {
                isLastPage = false;
                adapter.getFooterHolder().bind(0);
            }
        } else { // 获取数据失败
            // Only a failed first page swaps the list for the error status; a failed later page
            // keeps the loaded items and sets the footer to state 2.
            if (page == 1) {
                adapter.addErrorStatus();
            }
            rl_error.setVisibility(View.VISIBLE);
            rl_error.removeCallbacks(hideErrorTask);
            rl_error.postDelayed(hideErrorTask, 2000);
            // The server message replaces the banner text only when it is non-empty; otherwise
            // tv_error keeps its previous text.
            if (response != null && !CommonUtil.isEmpty(response.msg)) {
                tv_error.setText(response.msg);
            }
            adapter.getFooterHolder().bind(2);
        }
    }

    /**
     * Network-failure path: the same spinner, footer and first-page handling as the error branch
     * of handleResponse, but without the banner, which onFailure shows itself.
     */
    private void handleError(int page) {
        // 获取数据失败
        refresh_layout.setRefreshing(false);
        adapter.getFooterHolder().bind(2);
        if (page == 1) {
            adapter.addErrorStatus();
        }
    }

    /**
     * Items whose statusLabel key is "preheat" get rate 0 and "--" in their funding fields before
     * they reach the adapter; null items and items without a label are left unchanged.
     */
    private void fillPreheatDefaults(List<ActionsData> lists) {
        if (CommonUtil.isEmpty(lists)) return;
        for (ActionsData data : lists) {
            if (data == null || data.statusLabel == null) continue;
            if ("preheat".equals(data.statusLabel.key)) {
                data.rate = 0;
                data.cf_raising = "--";
                data.cf_success_raising_offer = "--";
                data.round = "--";
                data.min_investment = "--";
                data.lead_investment = "--";
                data.sell_shares = "--";
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that Tool.isFastDoubleClick judges too close to the previous one are ignored.
        if (!Tool.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.ll_invest_item:
                    // The row's tag carries its ActionsData. The row's image view is passed to the
                    // detail screen together with the header image string, and the click is then
                    // recorded with the project id.
                    if (v.getTag() instanceof ActionsData) {
                        ActionsData data = (ActionsData) v.getTag();
                        ProjectDetailActivity.start(getActivity(), data, v.findViewById(R.id.imageView), R.string.project_header_image);
                        Map<String, String> map = new HashMap<>();
                        map.put("page", "project_list");
                        map.put("event_value", "project_detail");
                        map.put("project_id", data.crowdFundingId);
                        DotUtils.trackClick(map);
                    }
                    break;
                case R.id.rl_status:
                    // 点击状态视图重新刷新
                    refresh_layout.setRefreshing(true);
                    loadProjects(1, true);
                    break;
            }
        }
    }

    /**
     * Delivered on the main thread; only what 1402 triggers a reload of page 1, and other values
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message2 event) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        switch (event.what) {
            case 1402:
                loadProjects(1, true);
                break;
        }
    }

    /**
     * Does nothing while refresh_layout is null or already in the requested state.
     */
    public void setRefreshEnable(boolean enable) {
        if (refresh_layout != null && refresh_layout.isEnabled() != enable) {
            refresh_layout.setEnabled(enable);
        }
    }

    /**
     * Skipped when the activity is gone or the adapter holds no items.
     */
    public void scrollToTop() {
        if (getActivity() == null || getActivity().isFinishing() || adapter.getItemCount() <= 0) return;
        rv_invest.smoothScrollToPosition(0);
    }
}
