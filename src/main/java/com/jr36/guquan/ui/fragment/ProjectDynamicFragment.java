/*
 * Lists a project's news items page by page. initOnCreate reads the project id from the arguments,
 * sets up the list, and requests the first page. A scroll listener then requests each further
 * page, keyed by the adapter's last id. The loading flag, shared between the listener and the
 * request callbacks, stops the listener from starting a request while one is running. An empty
 * first page or a first-page error shows the empty-state view, while later pages update the
 * adapter's footer. Tapping a news row that has a tag opens it in BridgeWebViewActivity and
 * records a page view.
 */
package com.jr36.guquan.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.NewsEntity;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.ui.activity.BridgeWebViewActivity;
import com.jr36.guquan.ui.adapter.NewsListAdapter;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.BaseFragment;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.LocalHtmlZipUtil;
import com.jr36.guquan.utils.appdot.DotUtils;

import java.util.List;

public class ProjectDynamicFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.rl_status_empty)
    View rl_status_empty;

    NewsListAdapter adapter;
    LinearLayoutManager layoutManager;
    String projectId;
    boolean loading;

    /**
     * Stores the id under the "ID" key that initOnCreate reads back, so the fragment needs these
     * arguments set before it is created.
     */
    public static ProjectDynamicFragment newInstance(String projectId) {
        Bundle args = new Bundle();
        args.putString("ID", projectId);
        ProjectDynamicFragment fragment = new ProjectDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_project_dyna;
    }

    @Override
    public void initOnCreate() {
        projectId = getArguments().getString("ID");
        adapter = new NewsListAdapter(this);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Asks for the next page on a downward scroll while the last row is visible and no request
        // is running, starting after the adapter's last id.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItem >= layoutManager.getItemCount() - 1 && dy > 0 && !loading) {
                    loadDynamics(adapter.getLastId());
                }
            }
        });
        // The first request passes whatever getLastId returns for an empty adapter, and the
        // callbacks treat an empty lastId as the first page.
        loadDynamics(adapter.getLastId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_news: {
                // The tag's string is passed on as the page to open. Without a tag no page opens,
                // but the page view is still tracked.
                if (v.getTag() != null) {
                    BridgeWebViewActivity.start(getActivity(), LocalHtmlZipUtil.H5Type.topic, (String) v.getTag());
                }
                DotUtils.trackPageView("information_detail");
                break;
            }
        }
    }

    private void loadDynamics(final String lastId) {
        // The flag is set before the request so the scroll listener skips further loads. Each
        // callback clears it first, even when it then returns early.
        loading = true;
        ApiClient.getProjectAPI().projectDyna(projectId, lastId).enqueue(new RtCallback<List<NewsEntity>>() {
            @Override
            public void onResponse(int code, ApiResponse<List<NewsEntity>> response) {
                loading = false;
                // The callback can arrive after the fragment has lost its activity or while that
                // activity is closing, and the views are left alone in that case.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (response != null && response.code == 0) {
                    // Only an empty first page shows the empty view. An empty later page goes to
                    // the else branch instead, which sets the footer to end of list.
                    if (CommonUtil.isEmpty(lastId) && CommonUtil.isEmpty(response.data)) {
                        rl_status_empty.setVisibility(View.VISIBLE);
                    } else {
                        rl_status_empty.setVisibility(View.GONE);
                        // The footer is then set from the page size: a page of 11 items gives
                        // state 0, while 10 or fewer give 1.
                        adapter.addData(response.data);
                        // footer state: 0 = more to load, 1 = end of list
                        adapter.getFooterHolder().bind(!CommonUtil.isEmpty(response.data) && response.data.size() > 10 ? 0 : 1);
                    }
                } else {
                    // A nonzero response code on the first page shows the empty view. On a later
                    // page the loaded rows stay and the footer shows the error state.
                    if (CommonUtil.isEmpty(lastId)) {
                        rl_status_empty.setVisibility(View.VISIBLE);
                    } else {
                        rl_status_empty.setVisibility(View.GONE);
                        // footer state: 2 = load error
                        adapter.getFooterHolder().bind(2);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                loading = false;
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Handled the same way as an error code, except that a later-page failure leaves
                // the empty view's visibility unchanged.
                if (CommonUtil.isEmpty(lastId)) {
                    rl_status_empty.setVisibility(View.VISIBLE);
                } else {
                    adapter.getFooterHolder().bind(2);
                }
            }
        });
    }
}
