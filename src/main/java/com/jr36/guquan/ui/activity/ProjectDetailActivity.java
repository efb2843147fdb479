/*
 * Shows the detail page of one project, started either with a project id string or with an
 * ActionsData extra. initOnCreate sets up the toolbar and the collapsing app bar listener, creates
 * the pager adapter and starts loadProjectDetail, whose callback fills the header, the pager
 * fragments, the follow button and the buy button, or shows an error state. Follow, unfollow,
 * share and buy actions read the loaded baseInfo, so they do nothing until a load has succeeded.
 * EventBus messages trigger reloads or dismiss the authentication dialog, and
 * refreshAuthenticateDialog runs after each successful load and on every resume.
 */
package com.jr36.guquan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.ActionsData;
import com.jr36.guquan.entity.project.ProjectBaseInfo;
import com.jr36.guquan.entity.project.ProjectDetailInfo;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.net.util.BuildConfigUtil;
import com.jr36.guquan.session.UserSession;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.ui.adapter.ProjectDetailPagerAdapter;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.EmptyResponse;
import com.jr36.guquan.ui.base.NewBaseActivity;
import com.jr36.guquan.ui.dialog.AuthenticateDialog;
import com.jr36.guquan.ui.dialog.LoadDialog;
import com.jr36.guquan.ui.dialog.ShareDialog;
import com.jr36.guquan.ui.dialog.StatusDialog;
import com.jr36.guquan.ui.fragment.ProjectDetailDescFragment;
import com.jr36.guquan.ui.fragment.ProjectDetailFnancingFragment;
import com.jr36.guquan.ui.fragment.ProjectDetailInfoFragment;
import com.jr36.guquan.ui.widget.MovableViewPager;
import com.jr36.guquan.ui.widget.PagerSlidingTabStrip;
import com.jr36.guquan.ui.widget.ProjectDetailHeaderView;
import com.jr36.guquan.ui.widget.ProjectDetailTabStrip;
import com.jr36.guquan.ui.widget.tsnackbar.StatusBarHelper;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.appdot.DotUtils;
import com.vellarex.share.base.ShareInfo;
import com.vellarex.share.base.interfaces.OnShareCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectDetailActivity extends NewBaseActivity {
    @Bind(R.id.tv_follow)
    TextView tv_follow;
    @Bind(R.id.tv_buy_button)
    TextView tv_buy_button;
    @Bind(R.id.project_detail_header)
    ProjectDetailHeaderView project_header;
    @Bind(R.id.viewpager)
    MovableViewPager viewpager;
    @Bind(R.id.smooth_app_bar_layout)
    AppBarLayout appBar;
    @Bind(R.id.tab_strip)
    ProjectDetailTabStrip tab_strip;
    @Bind(R.id.toolbar)
    View toolbar;
    @Bind(R.id.toolbar_bg)
    View toolbar_bg;
    //错误时的布局
    @Bind(R.id.rl_status_error)
    View view_error_layout;
    @Bind(R.id.tv_status_error)
    TextView tv_status_error;
    @Bind(R.id.share)
    View v_share;
    @Bind(R.id.actions_page_indicator)
    PagerSlidingTabStrip actions_page_indicator;
    /**
     * Multiplier on the scroll ratio in the app bar listener; with 2 the pager tab indicator goes
     * from alpha 0 to 1 over dp(20)/2 of scrolling.
     */
    private final static float down_title_percent = 2f;
    /**
     * Scroll distance in pixels over which toolbar_bg fades from transparent to fully opaque.
     */
    private final static float toolbar_fade_distance = UIUtil.dp(175);
    /**
     * Static, so the first positive toolbar height measured is cached and shared by every instance
     * of this activity in the process; -1 means not measured yet.
     */
    static int toolbarHeight = -1;
    RelativeLayout.LayoutParams toolbarParams;
    ProjectBaseInfo baseInfo;
    /**
     * Copied from the detail response; when true, refreshAuthenticateDialog will not show the
     * authentication dialog.
     */
    boolean requiredReview = false;
    ProjectDetailPagerAdapter pagerAdapter;
    String projectId;
    LoadDialog loadDialog;
    /**
     * True when the page was started with an ActionsData extra; it lets the scroll listener run
     * before data arrives and makes load failures fall back to bindPagesWithError instead of the
     * full error layout.
     */
    boolean fromActionsData;
    String category;
    AuthenticateDialog authenticateDialog;
    /**
     * Set once a share is started so onResume can dismiss the loading dialog shown by
     * shareCallback when the user returns from sharing.
     */
    boolean shareLoading = false;

    OnShareCallback shareCallback = new OnShareCallback() {
        @Override
        public void onCallbackListener() {
            // The dialog is created lazily here because this callback may run before initOnCreate
            // has assigned loadDialog.
            if (loadDialog == null) {
                loadDialog = new LoadDialog(ProjectDetailActivity.this);
            }
            loadDialog.showLoadingDialog("读取中");
            shareLoading = true;
        }
    };

    /**
     * Launches the page by project id; initOnCreate reads it back from the "ID" extra.
     */
    public static void start(Context context, String info) {
        Intent intent = new Intent(context, ProjectDetailActivity.class);
        intent.putExtra("ID", info);
        context.startActivity(intent);
    }

    /**
     * Launches the page from an ActionsData object passed as the serializable "INFO" extra, which
     * makes fromActionsData true.
     */
    public static void start(Context context, ActionsData data) {
        Intent intent = new Intent(context, ProjectDetailActivity.class);
        intent.putExtra("INFO", data);
        context.startActivity(intent);
    }

    /**
     * The view and ID arguments are ignored; this simply delegates to start(Context, ActionsData).
     */
    public static void start(Activity activity, ActionsData data, View v, int ID){
        start(activity, data);
    }


    @Override
    public int provideLayoutId() {
        return R.layout.activity_project_detail;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }


    /**
     * The activity finishes at once when neither extra is usable (no INFO and an empty ID);
     * EventBus has already been registered by then, and onDestroy unregisters it.
     */
    @Override
    public void initOnCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        ActionsData info = (ActionsData) getIntent().getSerializableExtra("INFO");
        projectId = getIntent().getStringExtra("ID");
        if (info == null && CommonUtil.isEmpty(projectId)) {
            finish();
        } else {
            loadDialog = new LoadDialog(this);
            if (info != null) {
                fromActionsData = true;
            } else {
                fromActionsData = false;
            }
            // initpageListener has to run before initToolBar because it is what assigns
            // toolbarParams, which initToolBar then writes the height into; swapping the two calls
            // would dereference a null field.
            initpageListener();
            initToolBar();
            if (info != null) {
                // With an ActionsData extra the id and category come from it and override any ID
                // extra, and the header progress is not shown because the page already has data to
                // show.
                projectId = info.crowdFundingId;
                category = info.category;
            } else {
                project_header.setProgress();
            }
            // The adapter gets the id that was finally chosen above, so it must be created after
            // projectId has been settled.
            pagerAdapter = new ProjectDetailPagerAdapter(getSupportFragmentManager(), projectId);
            viewpager.setAdapter(pagerAdapter);
            loadProjectDetail(projectId);
            view_error_layout.setVisibility(View.GONE);
            view_error_layout.setBackgroundColor(getResources().getColor(R.color.white));
            actions_page_indicator.setTextColor(UIUtil.getColor(R.color.white));
            actions_page_indicator.setTabTextColor_click(UIUtil.getColor(R.color.white));
            actions_page_indicator.setDrawUnline(false);
            DotUtils.trackPageView("project_detail", DotUtils.map("project_detail_id", projectId));
        }
    }

    /**
     * Sizes the toolbar as dp(48) plus the status bar inset on Lollipop and later, and pushes the
     * rl_tool container down by that same inset so its content sits below the status bar.
     */
    private void initToolBar() {
        float statusbar = 0;


        //低于 Android 5.0 时不加状态栏的高度
        if (StatusBarHelper.hasL()) {
            statusbar = UIUtil.toolbarPaddingTop();
        }

        //初始化toolbar的高度为  toolbar的高度 + 状态栏的高度

        toolbarParams.height = (int) (UIUtil.dp(48) + statusbar);

        toolbar.setLayoutParams(toolbarParams);

        View rt_tool = ButterKnife.findById(this, R.id.rl_tool);
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) rt_tool.getLayoutParams();
        ll.topMargin = (int) statusbar;
        rt_tool.setLayoutParams(ll);
    }

    /**
     * Caches the toolbar layout params and installs the app bar offset listener that drives pager
     * paging, indicator alpha and toolbar background alpha from how far the header has collapsed.
     */
    private void initpageListener() {
        toolbarParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // When started by id, scrolling has no effect until loadProjectDetail has set
                // baseInfo.
                if (baseInfo == null && !fromActionsData) {
                    return;
                }


                // verticalOffset is zero or negative while the app bar collapses, so its absolute
                // value is the distance scrolled.
                int scom = Math.abs(verticalOffset);


                //获取toolbar的高度
                if (toolbarHeight <= 0) {
                    toolbarHeight = toolbar.getHeight();
                }

                //做一个简单的判断
                if (toolbarHeight > 0) {
                    //tab_strip顶部与toolbar底部的距离
                    int by = tab_strip.getTop() - toolbarHeight;
                    // by is the gap between the tab strip's top and the toolbar's bottom; the
                    // effects start only after the user has scrolled past by + dp(30).
                    if (by > 0) {
                        // Example with by = 200, dp(30) = 90 and dp(20) = 60: at scom 300 the
                        // percent is 2 × 10 / 60 ≈ 0.33, so paging stays off; at scom 320 it is 2
                        // × 30 / 60 = 1 and paging turns on.
                        float percent = down_title_percent * ((scom - by - UIUtil.dp(30)) * 1.0F / UIUtil.dp(20));
                        // The pager can be swiped horizontally only once the header is collapsed
                        // far enough for percent to reach 1.
                        viewpager.setPagingEnabled(percent >= 1);
                        actions_page_indicator.setAlpha(percent);
                        toolbar_bg.setAlpha(scom / toolbar_fade_distance);
                    }
                }
            }
        });
    }

    @Override
    @OnClick({R.id.back, R.id.share, R.id.tv_follow, R.id.tv_buy_button, R.id.tv_button_error})
    public void onClick(View view) {
        // A second guard on top of the binder's debouncing listener; a click that counts as a fast
        // double click is dropped completely.
        if (UIUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_button_error:
                loadProjectDetail(projectId);
                break;
            case R.id.back:
                exitPage();
                break;
            case R.id.share:
                if (baseInfo != null) {
                    // A local bitmap (the launcher icon) is passed only when the project has no
                    // company logo; otherwise null is passed together with the logo URL.
                    Bitmap bitmap = CommonUtil.isEmpty(baseInfo.company_logo) ? BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher) : null;
                    // The share link is built from the configured base URL plus "m/project/" plus
                    // cf_id, and the logo URL gets "!200" appended to it.
                    ShareDialog.newInstance(ShareInfo.createProjectInfo(BuildConfigUtil.getGqUrl() + "m/project/" + baseInfo.cf_id, baseInfo.company_name, baseInfo.company_brief, baseInfo.company_logo + "!200", bitmap))
                            .onCallbackListener(shareCallback)
                            .show(this);
                    DotUtils.trackClick("project_detail", "project_detail_share");
                }
                break;
            case R.id.tv_follow:
                if (baseInfo != null) {
                    // When the user is not logged in, isLogin opens the login screen instead.
                    if (UserSession.SessionActions.isLogin(this)) {
                        // The button toggles: it picks follow or unfollow from the current
                        // is_follow, which the request callbacks update only after a successful
                        // response.
                        if (baseInfo.is_follow) {
                            unfollowProject(baseInfo.cf_id);
                            DotUtils.trackClick("project_detail", "unfollow");
                        } else {
                            followProject(baseInfo.cf_id);
                            DotUtils.trackClick("project_detail", "follow");
                        }
                    }
                }
                break;
            case R.id.tv_buy_button:
                if (baseInfo != null) {
                    // Status 30 opens payUrl in a WebViewActivity after the login check, status 25
                    // opens InveIntentActivity, and any other status does nothing except the
                    // tracking call below.
                    if (30 == baseInfo.status) {
                        if (UserSession.SessionActions.isLogin(this)) {
                            startActivity(WebViewActivity.getInstance(this, baseInfo.payUrl));
                        }
                    } else if (25 == baseInfo.status) {
                        InveIntentActivity.start(this, baseInfo.cf_id);
                    }
                }
                DotUtils.trackClick("project_detail", "pay");
                break;
        }
    }

    /**
     * Fetches the project detail asynchronously; each callback returns early if the activity is
     * finishing and dismisses the loading dialog before touching views.
     */
    private void loadProjectDetail(String id) {
        ApiClient.getInvestAPI().projectDetail(id).enqueue(new RtCallback<ProjectDetailInfo>(tv_follow) {
            @Override
            public void onResponse(int code, ApiResponse<ProjectDetailInfo> response) {
                if (isFinishing()) {
                    return;
                }
                loadDialog.dismiss();
                // A response counts as success only when it is non-null, its code is 0 and its
                // data is non-null; otherwise the error branches below run.
                if (response != null && response.code == 0 && response.data != null) {
                    // Preheat defaults are applied before baseInfo is taken, so the header and the
                    // fragments receive the filled-in values.
                    applyPreheatDefaults(response.data);
                    baseInfo = response.data.base;
                    requiredReview = response.data.required_review;

                    refreshAuthenticateDialog();
                    project_header.bind(baseInfo);
                    category = baseInfo.category;
                    // The lead investor entry is given the base section's lead investment,
                    // category and fee pattern so that fragments bound with response.data can read
                    // them from it.
                    if (response.data.lead_investor != null) {
                        response.data.lead_investor.lead_monkey = response.data.base.lead_investment;
                        response.data.lead_investor.category = response.data.base.category;
                        response.data.lead_investor.management_fee_pattern = response.data.base.management_fee_pattern;
                    }
                    // The detail pages are shown only when the server flag is set, the category is
                    // "2", and the status label exists with a key other than "preheat".
                    boolean showDetail = response.data.show_detail && response.data.base != null && (("2".equals(response.data.base.category))) && response.data.base.statusLabel != null && (!"preheat".equals(response.data.base.statusLabel.key));
                    pagerAdapter.bind(showDetail, response.data.is_completed);

                    // Both tab strips are attached only after pagerAdapter.bind has decided the
                    // pages, so the tabs match the adapter's content.
                    actions_page_indicator.setViewPager(viewpager);
                    tab_strip.setupViewPage(viewpager);
                    viewpager.setCurrentItem(0);
                    // A limit of 2 keeps the neighbouring pages alive, so the fragments fetched
                    // below can receive their data right away.
                    viewpager.setOffscreenPageLimit(2);
                    ProjectDetailInfoFragment infoFragment = pagerAdapter.getInfoFragment();
                    if (infoFragment != null) {
                        infoFragment.bindData(response.data);
                    }

                    ProjectDetailFnancingFragment fnancingFragment = pagerAdapter.getFnancingFragment();
                    if (fnancingFragment != null) {
                        fnancingFragment.bindData(response.data);
                    }

                    ProjectDetailDescFragment descFragment = pagerAdapter.getDescFragment();
                    if (descFragment != null && response.data.base != null) {
                        descFragment.bindData(response.data.base.summary);
                    }
                    tv_follow.setSelected(baseInfo.is_follow);
                    tv_follow.setText(baseInfo.is_follow ? "取消" : "关注");
                    String button = "我要认购";
                    // Statuses 50 and 35 disable the button; 30 enables it only when payUrl is
                    // non-empty; 25 always enables it; any other status keeps the default label
                    // and the button's current enabled state.
                    switch (baseInfo.status) {
                        case 50:
                        case 35:
                            button = "募资结束";
                            tv_buy_button.setEnabled(false);
                            break;
                        case 30:
                            button = "我要认购";
                            tv_buy_button.setEnabled(CommonUtil.isEmpty(baseInfo.payUrl) ? false : true);
                            break;
                        case 25:
                            button = "我有意向";
                            tv_buy_button.setEnabled(true);
                            break;
                    }
                    tv_buy_button.setText(button);
                    v_share.setVisibility(View.VISIBLE);
                    // Resets the toolbar background to transparent because the error branch sets
                    // it to opaque and a reload may follow an earlier failure.
                    toolbar_bg.setAlpha(0);

                    view_error_layout.setVisibility(View.GONE);
                    return;
                } else if (!fromActionsData) {
                    if (response != null && CommonUtil.notEmpty(response.msg)) {
                        tv_status_error.setText(response.msg);
                    }
                    view_error_layout.setVisibility(View.VISIBLE);
                    toolbar_bg.setAlpha(1.0f);
                    return;
                }
                // Reached only when the page came from ActionsData and the load failed, so the
                // tabs are still built with error content rather than hiding the page.
                bindPagesWithError();
            }

            @Override
            public void onFailure(String errorMsg) {
                if (isFinishing()) {
                    return;
                }
                loadDialog.dismiss();
                if (!fromActionsData) {
                    view_error_layout.setVisibility(View.VISIBLE);
                    toolbar_bg.setAlpha(1.0f);
                    return;
                }
                bindPagesWithError();
            }

        });
    }

    /**
     * Sets up the pager exactly like the success path but binds the adapter with both flags true
     * and tells the info and financing fragments to show their error state.
     */
    private void bindPagesWithError() {
        pagerAdapter.bind(true, true);
        tab_strip.setupViewPage(viewpager);
        actions_page_indicator.setViewPager(viewpager);
        viewpager.setCurrentItem(0);
        viewpager.setOffscreenPageLimit(2);
        if (pagerAdapter.getInfoFragment() != null) {
            pagerAdapter.getInfoFragment().bindDataWithError();
        }
        if (pagerAdapter.getFnancingFragment() != null) {
            pagerAdapter.getFnancingFragment().bindDataWithError();
        }
    }

    /**
     * Marks the project as followed and updates the button only when the response code is 0; any
     * other code or a network failure shows a failure status dialog and leaves the state
     * unchanged.
     */
    private void followProject(String cf_id) {
        ApiClient.getInvestAPI().followProject(cf_id).enqueue(new RtCallback<EmptyResponse>() {
            @Override
            public void onResponse(int code, ApiResponse<EmptyResponse> response) {
                if (isFinishing()) {
                    return;
                }
                if (response != null && response.code == 0) {
                    baseInfo.is_follow = true;
                    tv_follow.setSelected(true);
                    tv_follow.setText("取消");
                    StatusDialog.newInstance(ProjectDetailActivity.this, "已关注").showLoadingDialog().postDelayedDissmiss();
                } else {
                    StatusDialog.newInstance(ProjectDetailActivity.this, "关注失败").showLoadingDialog().postDelayedDissmiss();
                }

            }

            @Override
            public void onFailure(String errorMsg) {
                if (isFinishing()) {
                    return;
                }
                StatusDialog.newInstance(ProjectDetailActivity.this, "关注失败").showLoadingDialog().postDelayedDissmiss();
            }
        });
    }

    /**
     * Unfollows the project. It mirrors followProject and also changes state only on code 0.
     */
    private void unfollowProject(String cf_id) {
        ApiClient.getInvestAPI().unFollowProject(cf_id).enqueue(new RtCallback<EmptyResponse>() {
            @Override
            public void onResponse(int code, ApiResponse<EmptyResponse> response) {
                if (isFinishing()) {
                    return;
                }
                if (response != null && response.code == 0) {
                    baseInfo.is_follow = false;
                    tv_follow.setSelected(false);
                    tv_follow.setText("关注");
                    StatusDialog.newInstance(ProjectDetailActivity.this, "已取消").showLoadingDialog().postDelayedDissmiss();
                } else {
                    StatusDialog.newInstance(ProjectDetailActivity.this, "取消关注失败").showLoadingDialog().postDelayedDissmiss();
                }

            }

            @Override
            public void onFailure(String errorMsg) {
                if (isFinishing()) {
                    return;
                }
                StatusDialog.newInstance(ProjectDetailActivity.this, "取消关注失败").showLoadingDialog().postDelayedDissmiss();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through exitPage, like the toolbar back button, so both exits
        // pick the same finish path.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pagerAdapter != null) {
            pagerAdapter.onDestroy();
        }
        // Balances the register call in initOnCreate; this runs even when initOnCreate finished
        // early, since registration happens before the extras are checked.
        EventBus.getDefault().unregister(this);
        project_header.onDestory();
    }

    /**
     * Runs on the main thread, so it may touch views directly; 1100 reloads silently, 1404 shows
     * the loading dialog and then reloads, and 1102 closes the authentication dialog once
     * isInverFllower reports true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message2 event) {
        if (isFinishing() || event == null) {
            return;
        }
        switch (event.what) {
            case 1100:
                loadProjectDetail(projectId);
                break;
            case 1102:
                if(UserSessionManager.getInstance().isInverFllower()) {
                    if (authenticateDialog != null && authenticateDialog.isVisible()) authenticateDialog.dismiss();
                }
                break;
            case 1404:
                loadDialog.showLoadingDialog();
                loadProjectDetail(projectId);
                break;
        }
    }


    /**
     * On Lollipop and later the page leaves through finishAfterTransition unless the header
     * reports it has scrolled out of view, in which case it finishes plainly; earlier versions
     * always finish plainly.
     */
    private void exitPage() {
        if (StatusBarHelper.hasL()) {
            if (project_header.isScrollGone()) {
                finish();
            } else {
                finishAfterTransition();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the loading dialog started by shareCallback when the user comes back from a
        // share.
        if (shareLoading && loadDialog != null) {
            loadDialog.dismiss();
        }
        refreshAuthenticateDialog();
    }

    /**
     * The dialog is shown only after a successful load, when review is not required and the user
     * is not isInverFllower; it is created once, shown if hidden and refreshed on each call, and
     * in every other case it is dismissed if visible.
     */
    private void refreshAuthenticateDialog() {
        if (isFinishing()) return;

        if (baseInfo != null && !requiredReview && !UserSessionManager.getInstance().isInverFllower()) {
            if (authenticateDialog == null) authenticateDialog = AuthenticateDialog.newInstance();
            if (!authenticateDialog.isVisible()) authenticateDialog.show(this);
            authenticateDialog.refreshView();
        } else if (authenticateDialog != null && authenticateDialog.isVisible()) {
            authenticateDialog.dismiss();
        }
    }

    /**
     * For a project whose status label key is "preheat", sets rate to 0 and replaces empty round,
     * minimum investment, lead investment and shares for sale with the placeholder "待定"; non-empty
     * values are kept.
     */
    private void applyPreheatDefaults(ProjectDetailInfo data) {
        if (data.base != null && data.base.statusLabel != null && "preheat".equals(data.base.statusLabel.key)) {
            data.base.rate = 0.0;
            data.base.round = CommonUtil.isEmpty(data.base.round) ? "待定" : data.base.round;
            data.base.min_investment = CommonUtil.isEmpty(data.base.min_investment) ? "待定" : data.base.min_investment;
            data.base.lead_investment = CommonUtil.isEmpty(data.base.lead_investment) ? "待定" : data.base.lead_investment;
            data.base.sell_shares = CommonUtil.isEmpty(data.base.sell_shares) ? "待定" : data.base.sell_shares;
        }
    }
}
