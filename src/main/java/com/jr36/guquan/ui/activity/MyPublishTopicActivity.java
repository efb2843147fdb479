/*
 * Lists the topics the signed-in user has published, 20 per request from ApiClient's
 * myPublishTopic, inside a StatusLayout that switches between loading, empty, error and data
 * states. loadPage cancels any earlier call and enqueues a new one; on page 1 the result decides
 * the whole screen's state, while on later pages it only changes the list footer. Scrolling to the
 * last row asks for the page after currentPage, and tapping the error view restarts from page 1.
 * Tapping a topic row opens it in BridgeWebViewActivity.
 */
package com.jr36.guquan.ui.activity;

import retrofit2.Call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.TopicInfoEntity;
import com.jr36.guquan.entity.TopicInfoEntityPage;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.ui.adapter.MyTopicAdapter;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.ui.widget.StatusLayout;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.LocalHtmlZipUtil;
import com.jr36.guquan.utils.UIUtil;

public class MyPublishTopicActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.status_content)
    StatusLayout status_content;
    LinearLayoutManager layoutManager;
    MyTopicAdapter adapter;
    /**
     * Page numbers start at 1; after a successful response this holds the server's current_page.
     */
    int currentPage = 1;
    Call<ApiResponse<TopicInfoEntityPage>> topicCall;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyPublishTopicActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_my_replay_topic;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        layoutManager = new LinearLayoutManager(this);
        adapter = new MyTopicAdapter(this, this, true);
        // startLoading at the end of this chain shows the loading state until loadPage's callback
        // picks empty, error or data.
        status_content.emptyButtonGone()
                .emptyHint("您还没有发表话题")
                .errorClick(new StatusLayout.ErrorClickListener() {
                    @Override
                    public void onError(View view) {
                        currentPage = 1;
                        loadPage(currentPage);
                    }
                }).setUpRecycleView().layoutManager(layoutManager).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // load the next page once the last item is visible while scrolling down
                int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                // With 20 rows loaded the count minus one is 19, so seeing row 19 while scrolling
                // down (dy > 0) calls loadPage(currentPage + 1).
                if (lastVisibleItem >= layoutManager.getItemCount() - 1 && dy > 0) {
                    // currentPage is raised only by a successful response (the server's
                    // current_page), so repeated scroll events ask for the same next page.
                    loadPage(currentPage + 1);
                }
            }
        }).adapter(adapter).recycleBg(getResources().getColor(R.color.bg)).startLoading();

        loadPage(currentPage);
    }

    private void loadPage(final int page) {
        // Cancels the earlier call first, so a burst of scroll events leaves only the newest
        // request running.
        if (topicCall != null) {
            topicCall.cancel();
        }
        // 20 is the page size, the same number the size check below uses to decide whether more
        // pages may follow.
        topicCall = ApiClient.getMyAPI().myPublishTopic(page, 20);
        topicCall.enqueue(new RtCallback<TopicInfoEntityPage>() {
            @Override
            public void onResponse(int code, ApiResponse<TopicInfoEntityPage> response) {
                if (!CommonUtil.isNotResponse(response)) {
                    // No topics: on page 1 the whole screen shows the empty hint, on a later page
                    // only the footer is hidden because the list has ended.
                    if (CommonUtil.isEmpty(response.data.data)) {
                        if (page == 1) {
                            status_content.emptyStatus();
                        } else {
                            adapter.getFooterHolder().setGone();
                        }
                    } else {
                        // Takes the page number from the server's current_page rather than from
                        // the page argument.
                        currentPage = response.data.current_page;
                        status_content.hasDataStatus();
                        // page == 1 tells the adapter whether this is the first page.
                        adapter.setData(response.data.data, page == 1);
                        // Fewer than 20 rows, say 13, means this is the last page and the footer
                        // is hidden; a full 20 sets footer state 0 since another page may exist.
                        if (response.data.data.size() < 20) {
                            adapter.getFooterHolder().setGone();
                        } else {
                            adapter.getFooterHolder().bind(0);
                        }
                    }

                } else {
                    // An error response on page 1 shows the error view, whose click reloads page
                    // 1; on later pages only the footer switches to state 2.
                    if (page == 1) {
                        status_content.errorStatus();
                    } else {
                        adapter.getFooterHolder().bind(2);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // Network failures follow the same split as error responses: error screen on page
                // 1, footer state 2 otherwise.
                if (page == 1) {
                    status_content.errorStatus();
                } else {
                    adapter.getFooterHolder().bind(2);
                }
            }
        });
    }

    @Override
    @Nullable
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick has already run, so only this class's own handling is skipped on a fast
        // double tap.
        if (UIUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_topic:
                Object tag = v.getTag();
                if (tag != null) {
                    // The cast requires the row's tag to be a TopicInfoEntity; rows without a tag
                    // are ignored.
                    TopicInfoEntity entity = (TopicInfoEntity) tag;
                    startActivity(BridgeWebViewActivity.newInstance(this, LocalHtmlZipUtil.H5Type.topic, entity.getId()));
                }
                break;
        }
    }
}
