/*
 * Shows the forum tab: a banner carousel and three sections (hot, project, multiple), all filled
 * from one forum request. initOnCreate wires the listeners, puts the status layout into loading,
 * and starts two independent requests. loadForumData fills the sections or switches the status
 * layout to its error view. loadBanner shows the banner list, saves a successful list as JSON
 * under PROJECT_BANNER, and reads that cache back when the request fails or is rejected. Item
 * clicks open a web view for the item's id, and the two "more" callbacks either pass the stored
 * project list to the host activity or scroll to the bottom.
 */
package com.jr36.guquan.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.utils.appdot.DotUtils;
import com.jr36.guquan.utils.LocalHtmlZipUtil;
import com.jr36.guquan.utils.PreferenceUtil;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.entity.DiscoverRoundPicInfo;
import com.jr36.guquan.entity.ForumEntity;
import com.jr36.guquan.entity.ForumEntityPage;
import com.jr36.guquan.interfaces.OnMoreClickListener;
import com.jr36.guquan.interfaces.OnCallbackListener;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.net.util.GsonUtil;
import com.jr36.guquan.ui.activity.BridgeWebViewActivity;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.BaseFragment;
import com.jr36.guquan.ui.widget.AutoBannerView;
import com.jr36.guquan.ui.widget.ClubHotModelView;
import com.jr36.guquan.ui.widget.ClubMultipleModelView;
import com.jr36.guquan.ui.widget.ClubProjectModelView;
import com.jr36.guquan.ui.widget.StatusLayout;

import java.util.List;

public class ForumFragment extends BaseFragment implements View.OnClickListener, OnMoreClickListener {

    @Bind(R.id.hot_view)
    ClubHotModelView clubHotModelView;
    @Bind(R.id.project_view)
    ClubProjectModelView projectModelView;
    @Bind(R.id.multiple_view)
    ClubMultipleModelView projMultipleModelView;
    @Bind(R.id.auto_banner)
    AutoBannerView auto_banner;
    @Bind(R.id.status)
    StatusLayout status;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.space_project)
    View space_project;
    @Bind(R.id.space_multiple)
    View space_multiple;

    /**
     * Project section from the last usable forum response. It is null until then, and
     * onProjectMore passes it on unchanged, so the host can receive null.
     */
    List<ForumEntity> projectList;
    /**
     * Set in onAttach only when the host activity implements OnCallbackListener. Otherwise it
     * stays null, and onProjectMore only tracks the click.
     */
    OnCallbackListener callbackListener;

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_forum;
    }

    @Override
    protected boolean hasStatusBar() {
        return true;
    }

    @Override
    public void initOnCreate() {
        // This must run before the loads, because it starts the status layout's loading state and
        // installs the error handler that retries loadForumData.
        setupListeners();
        // The banner starts in its error state and changes only when a loadBanner callback binds a
        // list. Its reload listener calls loadBanner again.
        auto_banner.bindBannerWithError();
        auto_banner.onReloadBannerListener(new AutoBannerView.ReloadListener() {
            @Override
            public void onReloadListener() {
                loadBanner();
            }
        });

        auto_banner.setPadding(0, 0, 0, 0);
        auto_banner.setDotStr("tab_bbs", "bbs_top_ad");
        loadForumData();
        loadBanner();
    }

    private void setupListeners() {
        clubHotModelView.setOnClickListener(this);
        projectModelView.setOnClickListener(this);
        projMultipleModelView.setOnClickListener(this);

        projectModelView.setDotValues("bbs_plate_project");
        projMultipleModelView.setDotValues("bbs_plate_syn");

        projMultipleModelView.setTextClickListener(this);
        projectModelView.setTextClickListener(this);

        // Tapping the error view restarts loading and retries only the forum request, not the
        // banner. Inside the handler, ForumFragment.this.status is needed because the parameter
        // named status hides the field.
        status.errorClick(new StatusLayout.ErrorClickListener() {
            @Override
            public void onError(View status) {
                ForumFragment.this.status.startLoading();
                loadForumData();
            }
        }).startLoading();
    }

    /**
     * Fast repeated clicks are ignored. A hot item carries its ForumEntity as the plain tag, and a
     * project item carries it under the key R.id.rl_project_model. A null tag does nothing, only
     * the hot path records a tracking click, and any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        if (!UIUtil.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.club_bt:
                    ForumEntity forumEntity = (ForumEntity) view.getTag();
                    if (forumEntity != null) {
                        getActivity().startActivity(BridgeWebViewActivity.newInstance(getActivity(), LocalHtmlZipUtil.H5Type.list, forumEntity.id));
                        DotUtils.trackClick("tab_bbs", "bbs_top_hot");
                    }
                    break;
                case R.id.rl_project_model:
                    forumEntity = (ForumEntity) view.getTag(R.id.rl_project_model);
                    if (forumEntity != null) {
                        getActivity().startActivity(BridgeWebViewActivity.newInstance(getActivity(), LocalHtmlZipUtil.H5Type.list, forumEntity.id));
                    }
                    break;
            }
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof OnCallbackListener) {
            callbackListener = (OnCallbackListener) activity;
        }
    }

    @Override
    public void onProjectMore() {
        // The click is tracked even when no host listener is attached. The host receives 1 as the
        // callback's first argument.
        if (callbackListener != null) {
            callbackListener.onCallback(1, projectList);
        }
        DotUtils.trackClick("tab_bbs", "bbs_plate_project_more");
    }

    @Override
    public void onMultipleMore() {
        // The scroll is posted so that it runs on a later pass of the UI thread. FOCUS_DOWN takes
        // it to the bottom of the scroll content.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
        DotUtils.trackClick("tab_bbs", "bbs_plate_syn_more");
    }

    private void loadForumData() {
        ApiClient.getForumAPI().requestForum().enqueue(new RtCallback<ForumEntityPage>() {
            @Override
            public void onResponse(int code, ApiResponse<ForumEntityPage> response) {
                // A result that arrives after the activity is gone or finishing is dropped, so
                // views are not touched after teardown.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A usable response binds all three sections, keeps the project list for
                // onProjectMore, and hides the status layout. space_project is hidden when the hot
                // list is empty, and space_multiple is hidden when the project list is empty. Any
                // other response leaves the sections unchanged and shows the error view.
                if (!com.jr36.guquan.utils.CommonUtil.isNotResponse(response)) {
                    ForumEntityPage page = response.data;
                    space_project.setVisibility(com.jr36.guquan.utils.CommonUtil.isEmpty(page.hot) ? View.GONE : View.VISIBLE);
                    space_multiple.setVisibility(com.jr36.guquan.utils.CommonUtil.isEmpty(page.project) ? View.GONE : View.VISIBLE);
                    clubHotModelView.bindData(page.hot);
                    projectModelView.bindData(page.project);
                    projMultipleModelView.bindData(page.common);
                    projectList = page.project;
                    status.setVisibility(View.GONE);
                } else {
                    status.errorStatus();
                }
            }

            @Override
            public void onFailure(String error) {
                if (status == null) {
                    return;
                }
                status.errorStatus();
            }
        });
    }


    private void loadBanner() {
        ApiClient.getForumAPI().disBanner(102).enqueue(new RtCallback<List<DiscoverRoundPicInfo>>() {
            @Override
            public void onResponse(int code, ApiResponse<List<DiscoverRoundPicInfo>> response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Success here means code 0 and non-null data. The fresh list is shown and then
                // cached as JSON under PROJECT_BANNER for later fallbacks.
                if (response.code == 0 && response.data != null) {
                    auto_banner.bindBanner(response.getData());
                    PreferenceUtil.get().put("PROJECT_BANNER", GsonUtil.toJson(response.getData())).commit();
                } else {
                    // When the response is rejected, the banner falls back to the cached list. If
                    // nothing is cached, or the cached list parses to empty, the error banner is
                    // bound instead.
                    List<DiscoverRoundPicInfo> list = GsonUtil.parseBanner(PreferenceUtil.get().get("PROJECT_BANNER", ""));
                    if (!com.jr36.guquan.utils.CommonUtil.isEmpty(list)) {
                        auto_banner.bindBanner(list);
                    } else {
                        auto_banner.bindBannerWithError();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A network failure uses the same cache fallback as a rejected response.
                List<DiscoverRoundPicInfo> list = GsonUtil.parseBanner(PreferenceUtil.get().get("PROJECT_BANNER", ""));
                if (!com.jr36.guquan.utils.CommonUtil.isEmpty(list)) {
                    auto_banner.bindBanner(list);
                } else {
                    auto_banner.bindBannerWithError();
                }
            }
        });
    }


}
