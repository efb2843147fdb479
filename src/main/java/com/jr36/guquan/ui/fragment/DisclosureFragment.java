/*
 * Shows the user's invested-project disclosures as a paged list inside a StatusLayout, and changes
 * what it shows according to login and investor state. initContent picks the screen: it does
 * nothing when logged out, shows an empty hint with a certification button for a user who has not
 * invested, and for an investor wires pull-to-refresh, the list and paging and then loads page 1.
 * loadInvestedPage is the single entry for every request, from first load, refresh, error retry
 * and scrolling to the end. It keeps one call in flight in currentCall and records the last page
 * loaded in currentPage. EventBus messages received between initOnCreate and onDestroyView rebuild
 * or clear the content.
 */
package com.jr36.guquan.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.net.ApiUrls;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.service.InitAppService;
import com.jr36.guquan.session.UserSession;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.entity.InvestedEntityPage;
import com.jr36.guquan.ui.activity.WebViewActivity;
import com.jr36.guquan.ui.adapter.DisclosureListAdapter;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.BaseFragment;
import com.jr36.guquan.ui.widget.StatusLayout;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.appdot.DotUtils;
import com.jr36.refreshlayout.RecyclerRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 已投项目列表
 */
public class DisclosureFragment extends BaseFragment {

    @Bind(R.id.status_content)
    StatusLayout status_content;
    @Bind(R.id.refresh_layout)
    RecyclerRefreshLayout refresh_layout;
    DisclosureListAdapter adapter;
    /**
     * The request most recently started by loadInvestedPage. It is kept so the next load can
     * cancel it first.
     */
    Call currentCall;
    /**
     * Set only from a successful, non-empty response, so a failed or empty load leaves it
     * unchanged and the next scroll asks for the same following page again.
     */
    int currentPage = 1; //当前页码
    LinearLayoutManager layoutManager;
    /**
     * Set by initContent: true when the investor branch ran. A 1102 message rebuilds the content
     * only while this is false.
     */
    boolean hasInvested; //判断是否可以进行投资后界面的刷新

    public static final DisclosureFragment newInstance() {
        return new DisclosureFragment();
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_status_layout;
    }

    @Override
    public void initOnCreate() {
        // Registration here pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initContent();
    }

    /**
     * Chooses the screen from session state and resets paging to page 1. When the user is not
     * logged in, no branch runs and the views keep their previous state. adapter and layoutManager
     * are created only in the investor branch and stay null otherwise.
     */
    private void initContent() {
        currentPage = 1;
        if (UserSessionManager.getInstance().isLogin()) {
            if (!UserSessionManager.getInstance().isInverFllower()) { //未投资
                // Pull-to-refresh is turned off because there is no list to reload.
                refresh_layout.setEnabled(false);
                status_content.emptyHint(getResources().getString(R.string.no_invest))
                        .emptyButton(getResources().getString(R.string.certification))
                        .emptyButtonVis()
                        .emptyClick(new StatusLayout.EmptyClickListener() {
                            @Override
                            public void onEmpty(View view) {
                                // The validation page opens only when this check passes. It is
                                // opened for a result so onActivityResult can ask for the user
                                // info to be refreshed.
                                if (UserSession.SessionActions.isLogin(getActivity())) {
                                    startActivityForResult(WebViewActivity.getInstance(getContext(), ApiUrls.investorValidateUrl), loginRequestCode);
                                }
                            }
                        })
                        .emptyStatus();
                hasInvested = false;
            } else {
                hasInvested = true;
                refresh_layout.setEnabled(true);
                refresh_layout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        currentPage = 1;
                        loadInvestedPage(currentPage);
                    }
                });
                layoutManager = new LinearLayoutManager(getActivity());
                adapter = new DisclosureListAdapter(getActivity());
                status_content.emptyButtonGone()
                        .emptyHint("暂时没有相关披露信息")
                        .errorClick(new StatusLayout.ErrorClickListener() {
                            @Override
                            public void onError(View view) {
                                currentPage = 1;
                                loadInvestedPage(currentPage);
                            }
                        })
                        .setUpRecycleView()
                        .layoutManager(layoutManager)
                        .addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                // Fires when the last item is visible and the list is moving down
                                // (dy > 0). For example, with 40 items and currentPage 2, showing
                                // position 39 while scrolling down requests page 3. Each new
                                // request cancels the one before it.
                                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1 && dy > 0) {
                                    loadInvestedPage(currentPage + 1);
                                }
                            }
                        })
                        .adapter(adapter)
                        .recycleBg(getResources().getColor(R.color.bg))
                        .startLoading();
                // The first page is requested right after startLoading, so the loading state shows
                // until the response arrives.
                loadInvestedPage(currentPage);
                DotUtils.trackPageView("invest_after");
            }
        }
    }

    private static final int loginRequestCode = 1001;

    /**
     * Requests one page of 20 items. Replies are ignored once the activity is gone or finishing.
     * Page 1 reports an empty or failed result through the StatusLayout's empty and error states,
     * while later pages report it only through the list footer, so items already shown stay on
     * screen.
     */
    private void loadInvestedPage(final int page) {
        if (currentCall != null) {
            // Cancelling the older call means only the newest page request can update the list.
            currentCall.cancel();
        }
        currentCall = ApiClient.getMyAPI().investedProject(page, 20);
        currentCall.enqueue(new RtCallback<InvestedEntityPage>() {

            @Override
            public void onResponse(int statusCode, ApiResponse<InvestedEntityPage> response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    refresh_layout.setRefreshing(false);
                    // Only a response that passes CommonUtil.isNotResponse's check is read. Any
                    // other response is handled like a failure.
                    if (!CommonUtil.isNotResponse(response)) {
                        if (CommonUtil.isEmpty(response.data.data)) {
                            if (page == 1) {
                                status_content.emptyStatus();
                            } else {
                                adapter.getFooterHolder().setGone();
                            }
                        } else {
                            // The page number is taken from the server's reply, not from the page
                            // that was asked for.
                            currentPage = response.data.current_page;
                            status_content.hasDataStatus();
                            // The flag is true only for page 1, so a first-page load is the only
                            // case the adapter is told to treat differently.
                            adapter.setData(response.data.data, page == 1);
                            // A short page marks the end: 7 items hides the footer, while a full
                            // 20 binds it with flag 0 because more may follow.
                            if (response.data.data.size() < 20) {
                                adapter.getFooterHolder().setGone();
                            } else {
                                adapter.getFooterHolder().bind(0);
                            }
                        }
                    } else {
                        if (page == 1) {
                            status_content.errorStatus();
                        } else {
                            adapter.getFooterHolder().bind(2);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // Also skipped when currentCall reports it was cancelled.
                if (getActivity() != null && !getActivity().isFinishing() && !currentCall.isCanceled()) {
                    refresh_layout.setRefreshing(false);
                    if (page == 1) {
                        status_content.errorStatus();
                    } else {
                        adapter.getFooterHolder().bind(2);
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message2 message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (message != null) {
                switch (message.what) {
                    case 1100:
                        initContent();
                        break;
                    case 1104:
                        if (adapter != null) {
                            adapter.clear();
                        }
                        break;
                    case 1102:
                        if (!hasInvested) {
                            initContent();
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches any result code, so the user info refresh starts even when the page was closed
        // without finishing.
        if (requestCode == loginRequestCode) {
            InitAppService.startAction("REFRESH_USERINFO");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
