/*
 * Shows one filterable, paged list of projects in a refreshable RecyclerView, driven by a
 * ProjectListPresenter. initOnCreate creates the presenter, wires pull-to-refresh, the adapter and
 * an end-of-list scroll listener, then starts the presenter and registers for bus events. Every
 * load passes the current statusFilter and a page number, and page 1 rebuilds the list. The
 * presenter answers through onLoadDataSuss, onLoadDataFail, onShowError and onShowStatus, which
 * update the adapter, footer state, currentPage and noMoreData, while the status strip changes the
 * filter through onStatusCallback.
 */
package com.jr36.guquan.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.entity.ActionsData;
import com.jr36.guquan.entity.ActionsEntity;
import com.jr36.guquan.entity.ProjectOperationEntity;
import com.jr36.guquan.ui.view.ProjectOperationView;
import com.jr36.guquan.ui.screens.ProjectListPresenter;
import com.jr36.guquan.ui.activity.ProjectDetailActivity;
import com.jr36.guquan.ui.adapter.ProjectListAdapter;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.BaseFragment;
import com.jr36.guquan.ui.widget.ProjectListStatusView;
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
 * Project List Finish Tab
 *
 */

public class ProjectFinishFragment extends BaseFragment implements View.OnClickListener, ProjectOperationView, ProjectListStatusView.StatusCallback {

    @Bind(R.id.rv_invest)
    RecyclerView rv_invest;
    @Bind(R.id.rl_error)
    View rl_error;
    @Bind(R.id.tv_error)
    TextView tv_error;
    @Bind(R.id.refresh_layout)
    RecyclerRefreshLayout refresh_layout;
    private LinearLayoutManager layoutManager;
    private ProjectListAdapter adapter;
    @Bind(R.id.status_lable)
    ProjectListStatusView status_lable;
    /**
     * Page number last reported by the server; the scroll listener asks for currentPage + 1 next.
     */
    private int currentPage;
    /**
     * Filter sent with every load; it starts null, so the first filter picked always differs from
     * it, and clearSelected sets it to an empty string.
     */
    private String statusFilter;
    boolean loadingFlag;
    /**
     * Hides the error banner; it is posted two seconds after each time the banner is shown.
     */
    private Runnable hideErrorRunnable = new Runnable() {
        @Override
        public void run() {
            rl_error.setVisibility(View.GONE);
        }
    };
    private Runnable resetLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            loadingFlag = false;
        }
    };
    /**
     * Set once the last page has loaded, which stops the scroll listener from requesting more
     * pages until a later response clears it.
     */
    private boolean noMoreData;


    public ProjectListPresenter presenter() {
        return (ProjectListPresenter) basePresenter;
    }

    public static ProjectFinishFragment newInstance() {
        ProjectFinishFragment projectFinishFragment = new ProjectFinishFragment();
        return projectFinishFragment;
    }


    @Override
    public int provideLayoutId() {
        return R.layout.fragment_project_list_finish;
    }

    @Override
    public void initOnCreate() {
        basePresenter = new ProjectListPresenter(this);
        refresh_layout.setNestedScrollingEnabled(true);
        refresh_layout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter().loadData(statusFilter, 1, true);
            }
        });
        layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new ProjectListAdapter(getContext(), this);
        adapter.setOnClickListener(this);
        rv_invest.setLayoutManager(layoutManager);
        rv_invest.setAdapter(adapter);
        rv_invest.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires only while scrolling down with the last item visible; with 20 items,
                // lastVisibleItem must reach 19. If a load is already running, the footer is
                // rebound to state 0 and no second request is made.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                if (lastVisibleItem >= totalItemCount - 1 && dy > 0) {
                    if (!noMoreData) {
                        if (presenter().isLoading()) {
                            adapter.getFooterHolder().bind(0);
                        } else {
                            presenter().loadData(statusFilter, currentPage + 1, false);
                        }
                    }
                }
            }
        });
        presenter().start();
        status_lable.setStatusCallback(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_invest_item:
                // Item rows carry their ActionsData as the view tag, and rows without one are
                // ignored. The row's imageView goes to the detail screen along with a string
                // resource, and a click is tracked with the page, event value and project id.
                if (v.getTag() instanceof ActionsData) {
                    // 跳转到项目详情
                    ActionsData data = (ActionsData) v.getTag();
                    View icon = v.findViewById(R.id.imageView);
                    ProjectDetailActivity.start(getActivity(), data, icon, R.string.project_header_image);
                    //统计
                    Map<String, String> props = new HashMap();
                    props.put("page", "project_list");
                    props.put("event_value", "project_detail");
                    props.put("project_id", data.crowdFundingId);
                    DotUtils.trackClick(props);
                }
                break;
            // Tapping the status area shows the spinner and reloads page 1 with the current
            // filter.
            case R.id.rl_status:
                refresh_layout.setRefreshing(true);
                presenter().loadData(statusFilter, 1, true);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message2 event) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        switch (event.what) {
            case 1402:
                // Event 1402 reloads the first page and keeps the current filter.
                presenter().loadData(statusFilter, 1, true);
                break;
        }
    }

    public void setRefreshEnable(boolean enable) {
        if (refresh_layout != null) {
            // The null check covers calls made before binding, and the enabled state is written
            // only when it changes.
            if (refresh_layout.isEnabled() != enable) {
                refresh_layout.setEnabled(enable);
            }
        }
    }

    /**
     * Blanks the figures of every item whose status label key is preheat: the rate becomes 0 and
     * each text field becomes "--". Null items, and null or empty lists, are skipped.
     */
    private void resetPreheatData(List<ActionsData> data) {
        if (CommonUtil.isEmpty(data))
            return;
        for (ActionsData mItem : data) {
            if (mItem == null) {
                continue;
            }
            if (mItem.statusLabel != null && "preheat".equals(mItem.statusLabel.key)) {
                mItem.rate = 0;
                mItem.cf_raising = "--";
                mItem.cf_success_raising_offer = "--";
                mItem.round = "--";
                mItem.min_investment = "--";
                mItem.lead_investment = "--";
                mItem.sell_shares = "--";
            }
        }
    }

    @Override
    public boolean onStatusCallback(String newStatusFilter) {
        // Rejects the choice, returning false, while a load is running or when it matches the
        // active filter; otherwise it stores the filter, shows the spinner, reloads page 1 and
        // returns true.
        if (presenter().isLoading())
            return false;
        if (newStatusFilter.equals(statusFilter))
            return false;
        statusFilter = newStatusFilter;
        refresh_layout.setRefreshing(true);
        presenter().loadData(statusFilter, 1, true);
        return true;
    }

    @Override
    public void onShowStatus(List<ProjectOperationEntity> data) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        status_lable.bindData(data);
    }

    @Override
    public void onLoadDataSuss(ApiResponse<ActionsEntity> body, int pageNum) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        refresh_layout.setRefreshing(false);
        // A response counts as success only with a non-null body, code 0 and non-null data;
        // anything else takes the error branch, even though the request itself completed.
        if (body != null && body.code == 0 && body.data != null) {
            rl_error.setVisibility(View.GONE);
            currentPage = body.data.getCurrent_page();
            int total = body.data.getTotal();
            int per_page = body.data.getPer_page();
            List<ActionsData> data = body.data.getData();
            resetPreheatData(data);
            // Page 1 replaces the list and jumps to the top, showing the empty status when the
            // page has no items; later pages are appended.
            if (pageNum == 1) {
                if (rv_invest != null) {
                    rv_invest.smoothScrollToPosition(0);
                    rv_invest.scrollToPosition(0);
                }
                if (CommonUtil.isEmpty(data)) {
                    adapter.addEmptyStatus();
                } else {
                    adapter.setData(data);
                }
            } else {
                adapter.addData(data);
            }
            // Ceiling division of total by per_page: total 25 with per_page 10 gives 25 % 10 = 5,
            // so 2 + 1 = 3 pages. With currentPage 3, the footer shows the no-more text and
            // noMoreData is set.
            int totalPage = total % per_page == 0 ? total / per_page : total / per_page + 1;
            if (totalPage <= currentPage) {
                adapter.getFooterHolder().setNoMoreText("无更多项目");
                adapter.getFooterHolder().bind(1);
                noMoreData = true;
            } else {
                noMoreData = false;
                adapter.getFooterHolder().bind(0);
            }
        } else {
            // Only a failed first page replaces the list with the error status; a failed later
            // page keeps the loaded items and only changes the footer.
            if (pageNum == 1) {
                adapter.addErrorStatus();
            }
            rl_error.setVisibility(View.VISIBLE);
            // Removing the pending hide first restarts the two-second timer, so a second error
            // soon after the first stays visible for its full time.
            rl_error.removeCallbacks(hideErrorRunnable);
            rl_error.postDelayed(hideErrorRunnable, 2000L);
            // The server message replaces the banner text only when it is present; otherwise
            // tv_error keeps its current text.
            if (body != null && !CommonUtil.isEmpty(body.msg)) {
                tv_error.setText(body.msg);
            }
            adapter.getFooterHolder().bind(2);
        }
    }


    @Override
    public void onLoadDataFail(int pageNum) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        refresh_layout.setRefreshing(false);

        // Same list and footer outcome as the error branch of onLoadDataSuss (footer state 2,
        // error status only on page 1), but the banner is not shown.
        adapter.getFooterHolder().bind(2);
        if (pageNum == 1) {
            adapter.addErrorStatus();
        }
    }


    @Override
    public void onShowError() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        rl_error.setVisibility(View.VISIBLE);
        rl_error.removeCallbacks(hideErrorRunnable);
        rl_error.postDelayed(hideErrorRunnable, 2000L);
    }

    public void clearSelected() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Clears both the stored filter and the strip's selection, then reloads page 1 with the
        // empty filter.
        statusFilter = "";
        status_lable.clearSelectedStatus();
        refresh_layout.setRefreshing(true);
        presenter().loadData(statusFilter, 1, true);
    }

    public void showAnim() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        status_lable.showAnim();
    }

    public void scrollToTop() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (adapter.getItemCount() > 0) {
            rv_invest.smoothScrollToPosition(0);
        }
    }
}
