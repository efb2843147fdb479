/*
 * Shows a paged list of investment items of one type, 20 per request, and appends the next page
 * when the user scrolls to the end. The type comes from the TYPE argument that newInstance sets.
 * Three flags link the parts. loading allows only one request at a time. noMore stops paging by
 * scroll once the last page is reached. showingRefresh stays true for one second after a
 * pull-to-refresh starts, and a result that comes back within that second is handled 500 ms later.
 * Page 1 replaces the adapter's data and later pages append to it, while errors show a banner that
 * hides after two seconds.
 */
package com.jr36.guquan.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.event.EventMessage;
import com.jr36.guquan.utils.appdot.DotUtils;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.entity.ActionsData;
import com.jr36.guquan.entity.ActionsEntity;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.ui.activity.ProjectDetailActivity;
import com.jr36.guquan.ui.adapter.InvestAdapter;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.BaseFragment;
import com.jr36.guquan.ui.widget.WrapContentLinearLayoutManager;
import com.jr36.refreshlayout.RecyclerRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

public class InvestListFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.rv_invest)
    RecyclerView rv_invest;
    @Bind(R.id.rl_error)
    View rl_error;
    @Bind(R.id.tv_error)
    TextView tv_error;
    @Bind(R.id.refresh_layout)
    RecyclerRefreshLayout refresh_layout;

    private InvestAdapter adapter;
    /**
     * The page number the server reported in the last good response, not the one requested. The
     * next scroll load asks for currentPage + 1.
     */
    private int currentPage;
    private boolean loading;
    private boolean noMore;
    private String type;
    private LinearLayoutManager layoutManager;

    /**
     * Arguments must be set this way, because initOnCreate reads TYPE from getArguments() and
     * would fail on a fragment that has no arguments.
     */
    public static InvestListFragment newInstance(String s) {
        InvestListFragment fragment = new InvestListFragment();
        Bundle args = new Bundle();
        args.putString("TYPE", s);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_invest_list;
    }

    @Override
    public void initOnCreate() {
        type = getArguments().getString("TYPE");
        refresh_layout.setNestedScrollingEnabled(true);
        refresh_layout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadInvests(1, true);
            }
        });
        layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new InvestAdapter(getContext(), this);
        adapter.setOnClickListener(this);
        rv_invest.setLayoutManager(layoutManager);
        rv_invest.setAdapter(adapter);
        rv_invest.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Asks for the next page only when the user scrolls down (dy > 0), the last item
                // is visible, and more pages remain. If a request is already running, the footer
                // is only rebound to state 0 and no second request starts.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1 && dy > 0 && !noMore) {
                    if (loading) {
                        adapter.getFooterHolder().bind(0);
                    } else {
                        loadInvests(currentPage + 1, false);
                    }
                }
            }
        });
        loadInvests(1, false);
        // This registration pairs with the unregister in onDestroy, and EventBus delivers onEvent
        // through it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        adapter.onDestroy();
    }

    boolean showingRefresh;
    /**
     * Kept in a field so it can be removed and posted again, which restarts the two-second hide
     * window each time the error banner is shown.
     */
    private Runnable hideErrorTask = new Runnable() {
        @Override
        public void run() {
            rl_error.setVisibility(View.GONE);
        }
    };
    private Runnable resetRefreshTask = new Runnable() {
        @Override
        public void run() {
            showingRefresh = false;
        }
    };

    private void loadInvests(final int page, final boolean refresh) {
        // Returns at once while another load is running, so a refresh requested during a paging
        // request is dropped, not queued.
        if (loading) return;
        loading = true;
        if (refresh) {
            showingRefresh = true;
            // resetRefreshTask clears the flag after 1000 ms. Until then, any result for this
            // refresh is handled only after a further 500 ms.
            rv_invest.postDelayed(resetRefreshTask, 1000);
        }
        ApiClient.getInvestAPI().investList(type, page, 20).enqueue(new RtCallback<ActionsEntity>() {
            @Override
            public void onResponse(int code, final ApiResponse<ActionsEntity> response) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                // loading is cleared before the possibly delayed handling, so a new load can start
                // during the 500 ms wait.
                loading = false;
                if (refresh && showingRefresh) {
                    rv_invest.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handleInvestResponse(response, page);
                        }
                    }, 500);
                } else {
                    handleInvestResponse(response, page);
                }
            }

            @Override
            public void onFailure(String error) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                if (refresh && showingRefresh) {
                    rv_invest.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handleInvestFailure(page);
                        }
                    }, 500);
                } else {
                    handleInvestFailure(page);
                }
                // The error banner is shown here at once, whether or not handling was delayed.
                // handleInvestFailure itself only stops the spinner, sets the footer and, on page
                // 1, the error state.
                loading = false;
                rl_error.setVisibility(View.VISIBLE);
                rl_error.removeCallbacks(hideErrorTask);
                rl_error.postDelayed(hideErrorTask, 2000);
            }
        });
    }


    private void handleInvestResponse(ApiResponse<ActionsEntity> response, int page) {
        refresh_layout.setRefreshing(false);
        // A missing response, a non-zero code, or null data counts as failure. Page 1 gets the
        // adapter's error state, the banner shows the server message when there is one, and the
        // footer is set to state 2.
        if (response == null || response.code != 0 || response.data == null) {
            if (page == 1)
                adapter.addErrorStatus();
            rl_error.setVisibility(View.VISIBLE);
            rl_error.removeCallbacks(hideErrorTask);
            rl_error.postDelayed(hideErrorTask, 2000);
            if (response != null && !com.jr36.guquan.utils.CommonUtil.isEmpty(response.msg)) {
                tv_error.setText(response.msg);
            }
            adapter.getFooterHolder().bind(2);
            return;
        }
        rl_error.setVisibility(View.GONE);
        currentPage = response.data.getCurrent_page();
        final int totalItem = response.data.getTotal();
        final int perPage = response.data.getPer_page();
        final List<ActionsData> data = response.data.getData();
        // A first page scrolls back to the top before replacing the data. An empty first page
        // shows the adapter's empty state instead.
        if (page == 1) {
            if (rv_invest != null) {
                rv_invest.smoothScrollToPosition(0);
                rv_invest.scrollToPosition(0);
            }
            if (com.jr36.guquan.utils.CommonUtil.isEmpty(data)) {
                adapter.addEmptyStatus();
            } else {
                adapter.setData(data);
            }
        } else {
            adapter.addData(data);
        }
        // The page count is the total divided by the page size, rounded up. For example, 45 items
        // at 20 per page gives 2 + 1 = 3 pages, and 40 items gives exactly 2. Once the server's
        // current page reaches that count, the footer shows the no-more text and paging stops.
        int total = totalItem % perPage == 0 ? totalItem / perPage : totalItem / perPage + 1;
        if (total <= currentPage) {//加载完毕
            adapter.getFooterHolder().setNoMoreText("无更多项目");
            adapter.getFooterHolder().bind(1);
            noMore = true;
        } else {
            noMore = false;
            adapter.getFooterHolder().bind(0);
        }
    }

    private void handleInvestFailure(int page) {
        refresh_layout.setRefreshing(false);
        adapter.getFooterHolder().bind(2);
        if (page == 1)
            adapter.addErrorStatus();
    }


    @Override
    public void onClick(View v) {
        if (UIUtil.isFastDoubleClick())
            return;
        switch (v.getId()) {
            // Shows the refresh spinner and reloads page 1 as a refresh.
            case R.id.rl_status: {
                refresh_layout.setRefreshing(true);
                loadInvests(1, true);
                break;
            }
            case R.id.ll_invest_item: {
                // Opens the detail screen only when the tag holds ActionsData. It passes the
                // item's imageView and a string resource along with it.
                if (v.getTag() instanceof ActionsData) {
                    ActionsData info = (ActionsData) v.getTag();
                    ProjectDetailActivity.start(getActivity(), info, v.findViewById(R.id.imageView), R.string.project_header_image);
                    DotUtils.trackClick("tab_list", "list_project_2detail");

                }
                break;
            }


        }
    }

    /**
     * Events are ignored once the activity is gone. Only code 1402 acts, and it reloads page 1 as
     * a refresh.
     */
    public void onEvent(EventMessage event) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        switch (event.code) {
            case 1402: {
                loadInvests(1, true);
                break;
            }
        }
    }

    public void setRefreshEnable(boolean enable) {
        // Does nothing while refresh_layout is not bound (null) or is already in the requested
        // state.
        if (refresh_layout != null && refresh_layout.isEnabled() != enable) {
            refresh_layout.setEnabled(enable);
        }

    }
}
