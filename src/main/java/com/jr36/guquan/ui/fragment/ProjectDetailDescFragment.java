/*
 * Shows a single block of project description text in a RecyclerView. bindData replaces the text
 * in descList, which belongs to the fragment, and DescAdapter, an inner class, reads it for its
 * count and rows, each drawn by ViewHolder. Because the list lives on the fragment, an adapter
 * created by bindData and the one created in initOnCreate both show the same text.
 */
package com.jr36.guquan.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseFragment;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class ProjectDetailDescFragment extends BaseFragment {
	@Bind(R.id.recyclerView)
	RecyclerView recyclerView;
	/**
	 * Holds zero or one string: empty until bindData runs, then exactly one entry.
	 */
	List<String> descList = new ArrayList<>();
	DescAdapter adapter;

	@Override
	public int provideLayoutId() {
		return R.layout.recycle_view;
	}

	@Override
	public void initOnCreate() {
		adapter = new DescAdapter();
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(adapter);

	}

	/**
	 * Text sent before initOnCreate is kept in descList and shown once the view is created.
	 */
	public void bindData(String desc) {
		if (adapter == null) adapter = new DescAdapter();
		adapter.addList(desc);
	}

	public class DescAdapter extends RecyclerView.Adapter<BaseViewHolder<String>> {

		@Override
		public BaseViewHolder<String> onCreateViewHolder(ViewGroup parent,
				int viewType) {
			return new ViewHolder(parent);
		}

		@Override
		public void onBindViewHolder(BaseViewHolder<String> holder, int position) {
			// Positions run from 0 to descList.size() - 1, which is at most 0 here.
			holder.bind(descList.get(position));
		}

		@Override
		public int getItemCount() {
			return descList.size();
		}

		/**
		 * Clearing before adding keeps a single entry, so a second call replaces the text instead
		 * of adding a row, and notifyDataSetChanged redraws the one row.
		 */
		public void addList(String desc) {
			descList.clear();
			descList.add(desc);
			notifyDataSetChanged();
		}
	}

	public class ViewHolder extends BaseViewHolder<String> {
		@Bind(R.id.notice_content)
		TextView notice_content;

		public ViewHolder(ViewGroup parent) {
			super(UIUtil.inflate(parent.getContext(),
					R.layout.item_project_desc, parent, false));
		}

		@Override
		public void bind(String bean) {
			notice_content.setText(bean);
		}
	}
}
