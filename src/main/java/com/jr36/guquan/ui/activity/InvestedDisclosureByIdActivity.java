/*
 * Lists disclosure items twenty per page, for one invested project or, when no project id is
 * present, as a general news list. start passes an InvestedEntity as "INFO". initOnCreate uses it
 * to fill the header and title, sets up the status layout around a RecyclerView, and loads page 1.
 * Every load goes through loadPage, which cancels any earlier call, picks the endpoint and lets
 * its callback drive the status layout, the adapter data and the footer. Scrolling to the end asks
 * for the page after the last one the server reported.
 */
package com.jr36.guquan.ui.activity;

import retrofit2.Call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.DisclosureEntityPage;
import com.jr36.guquan.entity.InvestedEntity;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.ui.adapter.DisclosureByIdAdapter;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.ui.widget.DisclosureListHeaderView;
import com.jr36.guquan.ui.widget.StatusLayout;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.refreshlayout.RecyclerRefreshLayout;

public class InvestedDisclosureByIdActivity extends BaseActivity {

    @Bind(R.id.status_content)
    StatusLayout status_content;

    @Bind(R.id.refresh_layout)
    RecyclerRefreshLayout refresh_layout;

    @Bind(R.id.disclosure_list_header)
    DisclosureListHeaderView disclosure_list_header;


    LinearLayoutManager layoutManager;
    DisclosureByIdAdapter adapter;
    /**
     * Keeps the latest call so loadPage can cancel it before starting another.
     */
    Call<ApiResponse<DisclosureEntityPage>> request;
    String cfId;

    int page = 1;

    public static final void start(Context context, InvestedEntity entity) {
        context.startActivity(new Intent(context, InvestedDisclosureByIdActivity.class).putExtra("INFO", entity));
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_invest_by_id;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        InvestedEntity entity = (InvestedEntity) getIntent().getSerializableExtra("INFO");
        // Without the entity extra nothing is set up and no request is made.
        if (entity != null) {
            refresh_layout.setEnabled(false);
            disclosure_list_header.bindData(entity);
            setTitle(entity.name);
            cfId = entity.cf_id;

            layoutManager = new LinearLayoutManager(this);
            adapter = new DisclosureByIdAdapter(this);

            status_content.emptyButtonGone().emptyHint("还没有披露任何信息").errorClick(new StatusLayout.ErrorClickListener() {
                @Override
                public void onError(View view) {
                    page = 1;
                    loadPage(page);
                }
            }).setUpRecycleView()
                    .layoutManager(layoutManager).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Fires when the last item is visible and the user scrolls down (dy > 0). For
                    // example, with 20 items and position 19 visible it requests page + 1.
                    // Repeated scroll events call loadPage again, which cancels the earlier call.
                    if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1 && dy > 0) {
                        loadPage(page + 1);
                    }
                }
            }).adapter(adapter).recycleBg(getResources().getColor(R.color.bg)).startLoading();


            refresh_layout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    page = 1;
                    loadPage(page);
                }
            });

            loadPage(page);
        }
    }

    private void loadPage(final int page) {
        if (request != null) {
            request.cancel();
        }
        // An empty cfId switches to the general disclosure news endpoint instead of the
        // per-project list; both request 20 items.
        if (CommonUtil.isEmpty(cfId)) {
            request = ApiClient.getMyAPI().disclosureNews(page, 20);
        } else {
            request = ApiClient.getMyAPI().disclosureListById(cfId, page, 20);
        }
        request.enqueue(new RtCallback<DisclosureEntityPage>() {

            @Override
            public void onResponse(int s, ApiResponse<DisclosureEntityPage> apiResponse) {
                if (isFinishing()) {
                    return;
                }
                refresh_layout.setRefreshing(false);
                // Inside the callback, page is the requested number, not the field. A bad response
                // on page 1 shows the error state, while on a later page it binds the footer with
                // 2 and keeps the rows already shown.
                if (CommonUtil.isNotResponse(apiResponse)) {
                    //error
                    if (page == 1) {
                        status_content.errorStatus();
                    } else {
                        adapter.getFooterHolder().bind(2);
                    }
                } else {
                    // Empty data on page 1 shows the empty hint; on a later page it only hides the
                    // footer.
                    if (CommonUtil.isEmpty(apiResponse.data.data)) {
                        if (page == 1) {
                            status_content.emptyStatus();
                        } else {
                            adapter.getFooterHolder().setGone();
                        }
                    } else {
                        // The field follows the server's current_page, so the next scroll asks for
                        // current_page + 1; page == 1 is passed to setData as its flag.
                        InvestedDisclosureByIdActivity.this.page = apiResponse.data.current_page;
                        status_content.hasDataStatus();
                        adapter.setData(apiResponse.data.data, page == 1);
                        // A page with fewer than 20 rows, for example 7, hides the footer; a full
                        // page binds the footer with 0.
                        if (apiResponse.data.data.size() < 20) {
                            adapter.getFooterHolder().setGone();
                        } else {
                            adapter.getFooterHolder().bind(0);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String s) {
                if (isFinishing() || request.isCanceled()) {
                    return;
                }
                refresh_layout.setRefreshing(false);
                // Same split as for a bad response: page 1 shows the error state, and later pages
                // bind the footer with 2.
                if (page == 1) {
                    status_content.errorStatus();
                } else {
                    adapter.getFooterHolder().bind(2);
                }
            }
        });
    }
}
