/*
 * Lists the projects the user follows, twenty per page, in a RecyclerView hosted by
 * status_content. initOnCreate sets up the empty, error and loading states and a scroll listener,
 * then loads page 1. loadFollowProjects fetches the current page and appends it through
 * FollowProjectAdapter, whose single footer row shows the load-more state. The scroll listener
 * raises the shared page field before a fetch, and a failed later page lowers it again.
 */
package com.jr36.guquan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.ActionsData;
import com.jr36.guquan.entity.ActionsEntity;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.ui.ViewHolder.MyFollowViewHolder;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.ui.base.BaseRecyclerAdapter;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.ui.base.FooterViewHolder;
import com.jr36.guquan.ui.widget.StatusLayout;
import com.jr36.guquan.ui.widget.WrapContentLinearLayoutManager;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.Tool;
import com.jr36.guquan.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 关注的项目
 */
public class FollowProjectActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.status_content)
	StatusLayout status_content;

	public static void start(Context context) {
		context.startActivity(new Intent(context, FollowProjectActivity.class));
	}

	@Override
	protected int provideLayoutId() {
		return R.layout.activity_follow_project;
	}

	int page = 1;
	FollowProjectAdapter followAdapter;

	@Override
	protected void initOnCreate(Bundle savedInstanceState) {
		followAdapter = new FollowProjectAdapter(this, this);
		status_content.emptyHint("您还没有关注项目\n前往首页,浏览更多投资项目吧").emptyClick(new StatusLayout.EmptyClickListener() {
			@Override
			public void onEmpty(View emptyView) {
				// Tapping the empty state's button posts a Message2 event on the default EventBus
				// and closes this screen.
				EventBus.getDefault().post(new Message2(1403));
				finish();
			}
		}).emptyButton("更多项目").errorClick(new StatusLayout.ErrorClickListener() {
			@Override
			public void onError(View errorView) {
				// In this class errorStatus is set only when page 1 fails, so the retry starts
				// over from page 1 with the loading view shown.
				status_content.startLoading();
				page = 1;
				loadFollowProjects();
			}
		}).setUpRecycleView().layoutManager(new WrapContentLinearLayoutManager(this)).addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// The footer came into view and every page so far was full: the next page is asked for once.
				LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
				if (dy > 0 && manager.findLastVisibleItemPosition() == followAdapter.getItemCount() - 1
						&& followAdapter.getItemCount() == page * 20 + 1) {
					// Example: page 1 with 20 items gives 21 rows, which equals 1 * 20 + 1, so
					// page 2 is requested. Page 1 with 15 items gives 16 rows, so nothing more is
					// requested. Raising page before the call also stops the check from firing
					// again while the request runs.
					page++;
					loadFollowProjects();
				}
			}
		}).adapter(followAdapter).recycleBg(getResources().getColor(R.color.bg)).startLoading();
		loadFollowProjects();
	}

	private void loadFollowProjects() {
		ApiClient.getInvestAPI().myFollowProject(page, 20, 1).enqueue(new RtCallback<ActionsEntity>(status_content) {
			@Override
			public void onResponse(int code, ApiResponse<ActionsEntity> response) {
				if (!isFinishing()) {
					if (response != null && response.data != null) {
						markPreheatProjects(response.data.getData());
						if (CommonUtil.isEmpty(response.data.getData())) {
							if (page == 1) {
								followAdapter.clear();
								status_content.emptyStatus();
							} else {
								// An empty later page keeps the rows already shown and sets footer
								// state 2. page is not lowered here, so the row count no longer
								// matches page * 20 + 1 and further scrolling asks for nothing
								// more.
								followAdapter.bindFooter(2);
							}
						} else {
							followAdapter.addData(response.data.getData());
							status_content.hasDataStatus();
						}
					} else {
						if (page == 1) {
							status_content.errorStatus();
						} else {
							followAdapter.bindFooter(2);
							// Lowering page after a failed later page lets the next scroll to the
							// footer request that same page again. Example: with 40 items and page
							// back at 2, the count is 41 = 2 * 20 + 1, so page 3 is retried.
							page--;
						}
					}
				}
			}

			@Override
			public void onFailure(String error) {
				if (!isFinishing()) {
					if (page == 1) {
						status_content.errorStatus();
					} else {
						followAdapter.bindFooter(2);
						page--;
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (Tool.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
			case R.id.ll_invest_item:
				if (v.getTag() instanceof ActionsData) {
					ProjectDetailActivity.start(FollowProjectActivity.this, (ActionsData) v.getTag(), v.findViewById(R.id.imageView), R.string.project_header_image);
				}
				break;
		}
	}

	public class FollowProjectAdapter extends BaseRecyclerAdapter<ActionsData> {
		View.OnClickListener clickListener;
		/**
		 * A single footer holder is created per adapter and returned for every footer row, so
		 * bindFooter changes whichever footer is on screen.
		 */
		FooterViewHolder footerHolder;

		public FollowProjectAdapter(Context context, View.OnClickListener clickListener) {
			super(context);
			this.clickListener = clickListener;
			footerHolder = new FooterViewHolder(context);
			footerHolder.getRootView().setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		@Override
		public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			BaseViewHolder vh = null;
			switch (viewType) {
				case 0:
					vh = new MyFollowViewHolder(UIUtil.inflate(parent.getContext(), R.layout.view_my_follow_project_item, parent), clickListener);
					break;
				case 1:
					vh = footerHolder;
					break;
			}
			return vh;
		}

		@Override
		public void onBindViewHolder(BaseViewHolder holder, int position) {
			// The second argument is false only for the last data row, at index getItemCount() -
			// 2, just above the footer. With 20 items that is row 19.
			if (getItemViewType(position) != 1 && holder instanceof MyFollowViewHolder) {
				((MyFollowViewHolder) holder).bindData(mList.get(position), position != getItemCount() - 2);
			}
		}

		/**
		 * 添加数据
		 */
		public void addData(List<ActionsData> list) {
			if (list != null) {
				if (mList == null) {
					mList = new ArrayList<>();
				}
				mList.addAll(list);
				// A page shorter than 20 means there are no more pages, so state 3 hides the
				// footer. A full page sets state 0.
				if (list.size() < 20) {
					bindFooter(3);
				} else {
					bindFooter(0);
				}
				notifyDataSetChanged();
			}
		}

		@Override
		public int getItemCount() {
			// A null list reports no rows at all, not even the footer. Otherwise the footer adds
			// one row, so 20 items give 21.
			return mList == null ? 0 : mList.size() + 1;//footer是一个ItemViewType
		}

		@Override
		public int getItemViewType(int position) {
			if (position == getItemCount() - 1) {//footer是一个ItemViewType
				return 1;
			} else {
				return 0;
			}
		}

		/**
		 * 绑定加载更多footer状态
		 */
		public void bindFooter(int state) {
			// States 0, 1 and 2 are passed on to FooterViewHolder.bind, and any other value hides
			// the footer.
			switch (state) {
				case 0:
					footerHolder.bind(0);
					break;
				case 1:
					footerHolder.bind(1);
					break;
				case 2:
					footerHolder.bind(2);
					break;
				default:
					footerHolder.setGone();
					break;
			}
		}
	}

	/**
	 * 预热期项目的募资数据以占位符显示
	 */
	private void markPreheatProjects(List<ActionsData> data) {
		// Only items whose statusLabel key is preheat change. Their rate becomes 0 and their
		// raising, round, investment and share fields become --, edited in place on the list
		// passed in.
		if (!CommonUtil.isEmpty(data)) {
			for (ActionsData item : data) {
				if (item != null && item.statusLabel != null && "preheat".equals(item.statusLabel.key)) {
					item.rate = 0;
					item.cf_raising = "--";
					item.cf_success_raising_offer = "--";
					item.round = "--";
					item.min_investment = "--";
					item.lead_investment = "--";
					item.sell_shares = "--";
				}
			}
		}
	}

}
