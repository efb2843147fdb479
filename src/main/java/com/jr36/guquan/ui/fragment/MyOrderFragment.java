/*
 * Shows the user's orders, filtered by a type string from the fragment arguments, as a paged list
 * inside a StatusLayout with pull-to-refresh. initOnCreate reads the type. If UserSessionManager's
 * isInverFllower check fails, it only shows an empty state that links to a certification web page.
 * Otherwise it builds the adapter and list and loads page 1. loadOrders cancels any pending call
 * before starting a new one, and its callback fills or clears the adapter and sets its footer;
 * scrolling down to the last item asks for the next page. Row clicks come back through onClick,
 * which opens details, copies an order number, or confirms and deletes an order via removeOrder.
 */
package com.jr36.guquan.ui.fragment;

import retrofit2.Call;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.entity.OrderInfoPage;
import com.jr36.guquan.net.ApiUrls;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.ui.activity.ProjectDetailActivity;
import com.jr36.guquan.ui.activity.WebViewActivity;
import com.jr36.guquan.ui.adapter.OrderAdapter;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.BaseFragment;
import com.jr36.guquan.ui.base.EmptyResponse;
import com.jr36.guquan.ui.dialog.KrDialog;
import com.jr36.guquan.ui.widget.StatusLayout;
import com.jr36.guquan.ui.widget.WrapContentLinearLayoutManager;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.ToastUtil;
import com.jr36.guquan.utils.Tool;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.appdot.DotUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These values are stored as the "TYPE" argument, sent as the filter of the myOrder request,
     * and used to choose the tracking names.
     */
    public static final String TYPE_ALL = "all";
    public static final String TYPE_PENDING = "pending";
    public static final String TYPE_PAID = "paid";
    /**
     * Set once in initOnCreate from the arguments, then read by every request and tracking switch.
     */
    String orderType;
    @Bind(R.id.content)
    StatusLayout statusLayout;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the current_page of the last successful response, not the last page requested;
     * load-more asks for currentPage + 1.
     */
    int currentPage = 1;

    OrderAdapter adapter;
    /**
     * Only the most recent list request is kept, so the next loadOrders can cancel it.
     */
    Call<ApiResponse<OrderInfoPage>> call;

    /**
     * initOnCreate reads the type back from the "TYPE" key, so create instances through this
     * factory.
     */
    public static MyOrderFragment newInstance(String type) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_order;
    }


    @Override
    public void initOnCreate() {
        EventBus.getDefault().register(this);

        orderType = getArguments().getString("TYPE");
        // Only pending orders use the empty_order text; "all", "paid" and any other type fall back
        // to empty_project.
        int emptyRes = TYPE_PENDING.equals(orderType) ? R.string.empty_order : R.string.empty_project;


        // Users who fail this check get no adapter and no request, and pull-to-refresh is
        // disabled. The empty-state button opens investorValidateUrl in WebViewActivity.
        if (!UserSessionManager.getInstance().isInverFllower()) {
            swipeRefreshLayout.setEnabled(false);
            statusLayout.emptyHint(getResources().getString(R.string.certification_hint))
                    .emptyButton(getResources().getString(R.string.certification))
                    .emptyClick(new StatusLayout.EmptyClickListener() {
                        @Override
                        public void onEmpty(View v) {
                            getActivity().startActivity(WebViewActivity.getInstance(getActivity(), ApiUrls.investorValidateUrl));
                        }
                    })
                    .emptyStatus();
        } else {
            adapter = new OrderAdapter(getActivity(), this);
            statusLayout.emptyHint(getResources().getString(emptyRes))
                    .emptyButton(getResources().getString(R.string.all_project))
                    .emptyClick(new StatusLayout.EmptyClickListener() {
                        @Override
                        public void onEmpty(View v) {
                            // Posts message 1403, then finishes the host activity.
                            EventBus.getDefault().post(new Message2(1403));
                            getActivity().finish();
                        }
                    })
                    .errorClick(new StatusLayout.ErrorClickListener() {
                        @Override
                        public void onError(View v) {
                            // Retrying from the error state shows loading again and restarts from
                            // page 1.
                            statusLayout.startLoading();
                            loadOrders(1);
                        }
                    })
                    .setUpRecycleView()
                    .layoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false))
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            // Runs on every scroll event. When the last adapter position is
                            // visible and dy > 0 (moving down), it asks for the next page. For
                            // example, with 10 items, last visible 9 and dy 12, it calls
                            // loadOrders(currentPage + 1). Repeated events at the bottom each
                            // restart that request, because loadOrders cancels the previous call.
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            int totalItemCount = layoutManager.getItemCount();
                            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                            if (lastVisibleItem == (totalItemCount - 1) && dy > 0) {
                                loadOrders(currentPage + 1);
                            }
                        }
                    })
                    .adapter(adapter)
                    .startLoading();

            swipeRefreshLayout.setColorSchemeResources(R.color.theme);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh reloads page 1, and a successful page 1 replaces the whole
                    // list.
                    loadOrders(1);
                }
            });
            loadOrders(1);
        }

        // A type that is not one of the three constants records no page view.
        switch (orderType) {
            case TYPE_ALL:
                DotUtils.trackPageView("order_all");
                break;
            case TYPE_PENDING:
                DotUtils.trackPageView("order_pay");
                break;
            case TYPE_PAID:
                DotUtils.trackPageView("order_payed");
                break;
        }
    }

    /**
     * Fetches one page of 10 orders of orderType. Cancelling the earlier call first means that,
     * for example, a refresh started during a load-more replaces it, and only the latest request
     * updates the list.
     */
    private void loadOrders(final int page) {
        if (null != call) {
            call.cancel();
        }
        call = ApiClient.getMyAPI().myOrder(page, 10, orderType);
        call.enqueue(new RtCallback<OrderInfoPage>() {
            @Override
            public void onResponse(int requestCode, ApiResponse<OrderInfoPage> response) {
                // The response can arrive after the fragment has lost its activity, or while that
                // activity is finishing; in that case it returns without touching any view.
                if (MyOrderFragment.this.getActivity() == null || MyOrderFragment.this.getActivity().isFinishing()) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                // On success, page 1 clears the old rows first. An empty page 1 shows the empty
                // state and returns before currentPage or the footer change.
                if (response.code == 0 && response.data != null) {
                    if (page == 1) {
                        adapter.clear();
                        if (CommonUtil.isEmpty(response.data.getData())) {
                            statusLayout.emptyStatus();
                            return;
                        }
                        statusLayout.hasDataStatus();
                    }
                    // The server's page number is trusted over the requested one, so the next
                    // load-more follows what was actually returned.
                    currentPage = response.data.getCurrent_page();
                    adapter.addData(response.data.getData());
                    // A page shorter than the page size of 10 binds footer 1, and a full page
                    // binds 0. For example, 7 rows gives 1 and 10 rows gives 0. Failures bind 2.
                    adapter.bindFooter(response.data.getData().size() < 10 ? 1 : 0);
                } else {
                    // A nonzero code or null data on page 1 empties the list and shows the error
                    // state. On later pages the loaded rows stay and only the footer changes.
                    if (page == 1) {
                        adapter.clear();
                        statusLayout.errorStatus();
                    }
                    adapter.bindFooter(2);
                }
            }

            @Override
            public void onFailure(String result) {
                if (MyOrderFragment.this.getActivity() == null || MyOrderFragment.this.getActivity().isFinishing()) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                // A network failure is handled the same way as an error response.
                if (page == 1) {
                    adapter.clear();
                    statusLayout.errorStatus();
                }
                adapter.bindFooter(2);
            }
        });
    }

    @Override
    public void onClick(final View view) {
        // Clicks that Tool.isFastDoubleClick flags are dropped before any action runs.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        // Each clickable row view carries the String its action needs in its tag, and that tag is
        // cast directly.
        switch (view.getId()) {
            case R.id.order_ll://订单详情页
                startActivity(WebViewActivity.getInstance(getActivity(), (String) view.getTag()));
                // Paid orders open the detail page but record no click.
                switch (orderType) {
                    case TYPE_ALL:
                        DotUtils.trackClick("order_all", "order_all_detail");
                        break;
                    case TYPE_PENDING:
                        DotUtils.trackClick("order_pay", "order_pay_detail");
                        break;
                    case TYPE_PAID:
                        break;
                }
                break;
            case R.id.tv_name://项目
                ProjectDetailActivity.start(getActivity(), (String) view.getTag());
                break;
            case R.id.tv_order_num://复制订单id
                // Without a tag nothing is copied and no toast is shown.
                if (null != view.getTag()) {
                    UIUtil.copy(getActivity(), (String) view.getTag());
                    ToastUtil.showMessage(getActivity(), "订单编号复制成功");
                }
                break;
            case R.id.tv_delete://删除订单
                if (null != view.getTag()) {
                    new KrDialog.DialogBuilder(getActivity()).content("确定删除该无效订单么？")
                            .negativeText("取消").positiveText("确定").click(new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // -1 is the positive button
                            if (-1 == which) {
                                // The captured final view is read for its tag only when the
                                // positive button is pressed.
                                removeOrder((String) view.getTag());
                            }
                        }
                    }).show();
                }
                break;
        }
    }

    /**
     * Sends the delete request for oid. On code 0 it removes that order from the adapter only,
     * with no reload of the list. Otherwise it shows the server's msg, or a fixed failure text
     * when msg is empty.
     */
    private void removeOrder(final String oid) {
        ApiClient.getMyAPI().deleteOrderById(oid).enqueue(new RtCallback<EmptyResponse>() {
            @Override
            public void onResponse(int requestCode, ApiResponse<EmptyResponse> response) {
                if (MyOrderFragment.this.getActivity() == null || MyOrderFragment.this.getActivity().isFinishing()) {
                    return;
                }
                if (response.code == 0) {
                    ToastUtil.showMessage(getActivity(), "删除成功");
                    adapter.deleteOrder(oid);
                } else {
                    ToastUtil.showMessage(getActivity(), CommonUtil.notEmpty(response.msg) ? response.msg : "删除失败");
                }
            }

            @Override
            public void onFailure(String result) {
                if (MyOrderFragment.this.getActivity() == null || MyOrderFragment.this.getActivity().isFinishing()) {
                    return;
                }
                ToastUtil.showMessage(getActivity(), "删除失败");
            }
        });
    }

    /**
     * Message 1002 scrolls the list smoothly back to the top; every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message2 message2) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        switch (message2.what) {
            case 1002:
                statusLayout.getRecyclerView().smoothScrollToPosition(0);
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initOnCreate so the bus stops delivering to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
