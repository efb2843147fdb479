/*
 * Runs the home screen as the view side of HomePresenter. The presenter does the loading and calls
 * back into the HomeView methods to show loading, header, news and footer states. onInit wires a
 * StatusLayout list whose scroll listener both asks the presenter for more news and fades in the
 * toolbar as the user scrolls. onClick receives clicks from the toolbar and from the adapter's
 * item views and sends each to its screen. EventBus messages refresh the header or scroll to the
 * top, from registration in initOnCreate until onDestroyView.
 */
package com.jr36.guquan.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.jr36.guquan.R;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.entity.HomeEntity;
import com.jr36.guquan.entity.NewsEntity;
import com.jr36.guquan.net.ApiUrls;
import com.jr36.guquan.service.InitAppService;
import com.jr36.guquan.ui.adapter.HomeAdapter;
import com.jr36.guquan.ui.activity.BridgeWebViewActivity;
import com.jr36.guquan.ui.activity.ProjectDetailActivity;
import com.jr36.guquan.ui.activity.WebViewActivity;
import com.jr36.guquan.ui.base.BaseFragment;
import com.jr36.guquan.ui.screens.HomePresenter;
import com.jr36.guquan.ui.view.HomeView;
import com.jr36.guquan.ui.widget.StatusLayout;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.LocalHtmlZipUtil;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.appdot.DotUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener,HomeView{

    @Bind(R.id.status_container)
    StatusLayout status_container;
    @Bind(R.id.rl_toolbar)
    View toolbar;
    HomePresenter presenter;
    HomeAdapter adapter;
    /**
     * Running total of vertical scroll in pixels. Each onScrolled dy is added to it, and it drives
     * the toolbar alpha.
     */
    int scrolledDistance = 0;
    /**
     * The alpha ramp's length and start offset are both converted from dp once, when the class
     * loads.
     */
    private static final int toolbarShowDistance = UIUtil.dp(180);
    private static final int toolbarStartOffset = UIUtil.dp(100);

    private static final int loginRequestCode=1001;

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initOnCreate() {
        EventBus.getDefault().register(this);
        // The presenter is created here, before onInit uses it in the error retry and scroll
        // callbacks.
        presenter=new HomePresenter(this);
    }

    @Override
    public void onInit() {
        status_container.errorClick(new StatusLayout.ErrorClickListener() {
            @Override
            public void onError(View view) {
                presenter.start();
            }
        });
        // The fragment is handed to the adapter as its click listener, so item clicks come back
        // through onClick.
        adapter = new HomeAdapter(getActivity(), this);
        status_container.setUpRecycleView()
                .adapter(adapter)
                .layoutManager(new LinearLayoutManager(getActivity()))
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        LinearLayoutManager layoutManager
                                = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // More news is requested only at the end of the list, while scrolling
                        // down, and when the presenter is not already loading. It continues from
                        // the adapter's last id.
                        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1
                                && dy > 0
                                && !presenter.isLoading()) {
                            presenter.requestNewsData(adapter.getLastId());
                        }

                        scrolledDistance += dy;//记录滚动的距离
                        // Alpha stays 0 for the first 100 dp of scroll, then rises over the next
                        // 180 dp. At 190 dp scrolled, (190 - 100) / 180 gives 0.5. Past 280 dp the
                        // value goes above 1 and is passed on unchanged.
                        float showAlpha = (scrolledDistance - toolbarStartOffset) * 1.0f / toolbarShowDistance;
                        float toolbarAlpha = showAlpha > 0 ? showAlpha : 0f;
                        toolbar.setAlpha(toolbarAlpha);
                        // The toolbar takes taps only when it is at least partly visible.
                        toolbar.setClickable(toolbarAlpha > 0f);
                    }
                });
        DotUtils.trackPageView("home");
    }

    /**
     * Passes the presenter's footer flag straight to the adapter's footer holder.
     */
    @Override
    public void onFooterStatus(int flag) {//流水线数据流动的状态（加载更多）
        adapter.getFooterHolder().bind(flag);
    }

    @Override
    public void onRefreshHeader(HomeEntity entity,boolean hasLogin) {
        // The header holder can be null, so it is rebound only when present. The adapter's header
        // data is updated either way.
        if(adapter.getHomeHeaderViewHolder()!=null) {
            adapter.getHomeHeaderViewHolder().bind(entity,hasLogin);
        }
        adapter.refreshHeaderData(entity);
    }

    @Override
    public void onDestroyView() {
        // Unregistering first means no event reaches the fragment after its views start being torn
        // down. The presenter is released after super.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        presenter.onDestroy();
    }

    //数据流水线
    @Override
    public void onNewsError() {
        adapter.addNewsError();
    }

    @Override
    public void onNewsSuccessful(final String msg, final List<NewsEntity> newsEntities) {
        // The news list is added after a 500 ms delay on the container. The flag passed is true
        // when msg is empty.
        status_container.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.addNewsData(newsEntities, CommonUtil.isEmpty(msg));
            }
        }, 500);
    }
    //头
    @Override
    public void onHeaderError() {
        status_container.errorStatus();
    }

    @Override
    public void onHeaderSuccessful(HomeEntity entity) {
        status_container.hasDataStatus();
        adapter.addHeaderData(entity);
    }
    //公共
    @Override
    public void onLoading() {
        status_container.startLoading();
    }
    //集中处置点击事件
    @Override
    @OnClick(R.id.rl_toolbar)
    public void onClick(View v) {
        // Fast repeated clicks are dropped before the view id is checked.
        if (UIUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_toolbar:
                status_container.getRecyclerView().smoothScrollToPosition(0);
                break;
            case R.id.ll_invest_item:
                // Project and news items carry their id in the view tag. They open only when a tag
                // is set, but the click is tracked either way.
                if (v.getTag() != null) {
                    ProjectDetailActivity.start(getActivity(), (String) v.getTag());
                }
                DotUtils.trackClick("home", "home_project_detail");
                break;
            case R.id.rl_news:
                if (v.getTag() != null) {
                    BridgeWebViewActivity.start(getActivity(), LocalHtmlZipUtil.H5Type.topic,(String)v.getTag());
                }
                DotUtils.trackPageView("information_detail");
                DotUtils.trackClick("home", "home_information");
                break;
            case R.id.tv_more:
               // Only a "TO_PREHEAT" tag acts: it posts a 1403 message with "preheat" as its
               // payload for other subscribers.
               if("TO_PREHEAT".equals(v.getTag())){
                   Message2 message2 = new Message2(1403);
                   message2.obj = "preheat";
                   EventBus.getDefault().post(message2);
               }
                break;
            case R.id.ll_reload:
                // An empty id asks the presenter for news again without a last id.
                presenter.requestNewsData("");
                break;
            case R.id.rl_unauth:
                startActivityForResult(WebViewActivity.getInstance(getContext(), ApiUrls.investorValidateUrl), loginRequestCode);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message2 message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (message != null) {
                switch (message.what) {
                    case 1100:
                        presenter.refreshHeader(true);
                        break;
                    case 1104:
                        if (adapter.getHomeHeaderViewHolder() != null) adapter.getHomeHeaderViewHolder().logout();
                        break;
                    case 1102:
                    case 1602:
                        presenter.refreshHeader(false);
                        break;
                    case 1503:
                        if (adapter.getHomeHeaderViewHolder() != null) adapter.getHomeHeaderViewHolder().bindRedHit();
                        break;
                    case 1603:
                        status_container.getRecyclerView().smoothScrollToPosition(0);
                        break;
                    case 1801:
                        presenter.refreshHeader(false);
                        break;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches any result code, so the user info refresh starts whenever the validation page
        // returns.
        if (requestCode == loginRequestCode) {
            InitAppService.startAction("REFRESH_USERINFO");
        }
    }

}
