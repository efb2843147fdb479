/*
 * Shows the forum post list, filtered by a row of labels, with pull-to-refresh and loading more on
 * scroll. The activity forwards user actions to ForumClubPresenter together with the currently
 * selected label. As the presenter's ClubSearchView, it turns the presenter's callbacks into
 * status, footer, refresh and list updates. An optional SELECT_ID extra preselects a label before
 * the first search.
 */
package com.jr36.guquan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.ClubListEntity;
import com.jr36.guquan.entity.ForumEntity;
import com.jr36.guquan.ui.adapter.ClubListAdapter;
import com.jr36.guquan.ui.screens.ForumClubPresenter;
import com.jr36.guquan.ui.view.ClubSearchView;
import com.jr36.guquan.ui.base.NewBaseActivity;
import com.jr36.guquan.ui.widget.ForumSelectFilterView;
import com.jr36.guquan.ui.widget.StatusLayout;
import com.jr36.guquan.utils.LocalHtmlZipUtil;
import com.jr36.guquan.utils.appdot.DotUtils;
import com.jr36.refreshlayout.RecyclerRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ForumClubActivity extends NewBaseActivity implements View.OnClickListener, ClubSearchView, ForumSelectFilterView.LabelCallback {
	@Bind(R.id.filter_select)
	ForumSelectFilterView filter_select;
	@Bind(R.id.status_container)
	StatusLayout status_container;
	@Bind(R.id.refresh_layout)
	RecyclerRefreshLayout refresh_layout;

	ForumClubPresenter presenter;

	ClubListAdapter clubAdapter;

	public static final void start(Context context) {
		context.startActivity(new Intent(context, ForumClubActivity.class));
	}
	public static final void start(Context context,String id) {
		context.startActivity(new Intent(context, ForumClubActivity.class).putExtra("SELECT_ID",id));
	}
	@Override
	protected int provideLayoutId() {
		return R.layout.activity_forum_club;
	}

	@Override
	protected void initOnCreate(Bundle savedInstanceState) {
		presenter = new ForumClubPresenter(this);
		clubAdapter = new ClubListAdapter(this);
		status_container.errorClick(new StatusLayout.ErrorClickListener() {
			@Override
			public void onError(View errorView) {
				presenter.start();
			}
		}).emptyHint("还没有帖子哦！").emptyButtonGone();
		status_container.setUpRecycleView();
		status_container.adapter(clubAdapter);
		status_container.layoutManager(new LinearLayoutManager(this));
		// 滚动到底部时加载更多
		status_container.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				// Runs on every downward scroll step while the last row, as counted by the layout
				// manager, is visible, so one reach of the bottom can call loadMore several times.
				if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1 && dy > 0) {
					presenter.loadMore(filter_select.selectedLabel());
				}
			}
		});
		refresh_layout.setNestedScrollingEnabled(true);
		refresh_layout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				presenter.refresh(filter_select.selectedLabel());
			}
		});

		filter_select.setLabelCallback(this);
		// The preselection has to be set before the search below reads selectedLabel. When the
		// screen is opened with start(Context) the extra is absent and null is passed.
		filter_select.setInitSelected(getIntent().getStringExtra("SELECT_ID"));
		presenter.start();
		presenter.search(filter_select.selectedLabel());
		DotUtils.trackPageView("bbs_list");
	}

	@Override
	public void onLoading() {
		status_container.startLoading();
	}

	@Override
	public void onEmpty() {
		status_container.emptyStatus();
	}

	@Override
	public void onError() {
		status_container.errorStatus();
	}

	@Override
	public void onResLabel(List<ForumEntity> list) {
		if (list == null) {
			list = new ArrayList<>();
		}
		// A 全部 entry is always placed first. It goes into the list passed in or, when that is
		// null, into a new list that holds only this entry.
		list.add(0, new ForumEntity("全部"));
		filter_select.bindData(list);
		filter_select.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSearchData(List<ClubListEntity> list, boolean loadMore) {
		status_container.hasDataStatus();
		// The loadMore flag is passed to the adapter, which decides whether rows are appended or
		// replace the list.
		clubAdapter.addData(list, loadMore);
	}

	@Override
	public void footerView(int state) {
		// The footer state number goes straight to the adapter's footer holder.
		clubAdapter.getFooterHolder().bind(state);
	}

	@Override
	public void onRefreshing(boolean refreshing) {
		refresh_layout.setRefreshing(refreshing);
	}

	@Override
	public View getAnyAttachedView() {
		return refresh_layout;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.ll_forum_detail:
				ClubListEntity tag = (ClubListEntity) view.getTag();
				if(tag!=null){
					// Rows carry their ClubListEntity in the view tag, and a tagged row opens the
					// topic page for its id in BridgeWebViewActivity. The click is tracked whether
					// or not a tag was found.
					startActivity(BridgeWebViewActivity.newInstance(ForumClubActivity.this, LocalHtmlZipUtil.H5Type.topic, tag.id));
				}
				DotUtils.trackClick("bbs_list", "bbs_detail");
				break;
		}
	}

	@Override
	public void onLabelCallback(String label) {
		presenter.search(label);
		DotUtils.trackClick("bbs_list", "bbs_top_tap");
	}

}
