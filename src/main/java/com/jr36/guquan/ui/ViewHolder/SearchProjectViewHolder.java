/*
 * Binds one search result row. The company name and brief go into two text views, and a
 * fund-status label picks the text, colour and background of a status badge, or hides it. All rows
 * share the click listener passed in, and the bound item is stored as the row's tag so that
 * listener can tell which item was clicked.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.ActionsData;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.UIUtil;

public class SearchProjectViewHolder extends BaseViewHolder<ActionsData> {

    @Bind(R.id.tv_name) TextView tv_name;
    @Bind(R.id.tv_status) TextView tv_status;
    @Bind(R.id.tv_desc) TextView tv_desc;

	public SearchProjectViewHolder(ViewGroup parentView, View.OnClickListener listener) {
		super(UIUtil.inflate(parentView.getContext(), R.layout.item_search_project_view, parentView));
		itemView.setOnClickListener(listener);
	}

	@Override
	public void bind(ActionsData data) {
		// A null item leaves the row showing whatever a previous bind set.
		if (data != null) {
			itemView.setTag(data);
			tv_name.setText(data.company_name);
			tv_desc.setText(data.company_brief);

			if (!CommonUtil.isEmpty(data.cf_raising)) {
				data.cf_raising.replace("￥", "");
			}

			//融资状态
			if (data.fundStatus != null
					&& CommonUtil.notEmpty(data.fundStatus.label_key)) {
				tv_status.setVisibility(View.VISIBLE);
				// Holders are reused, so every branch sets the badge's visibility explicitly. An
				// unknown key hides the badge, and underway and preheat share the orange style.
				switch (data.fundStatus.label_key) {
					case "finish":  //已完成
						tv_status.setTextColor(UIUtil.getColor(R.color.c_92979e));
						tv_status.setBackgroundResource(R.drawable.corners_project_status_finished);
						tv_status.setText("已完成");
						break;
					case "underway":  //融资中
						tv_status.setTextColor(UIUtil.getColor(R.color.c_ff7b08));
						tv_status.setBackgroundResource(R.drawable.corners_project_status_invested);
						tv_status.setText("融资中");
						break;
					case "preheat":   //预热中
						tv_status.setTextColor(UIUtil.getColor(R.color.c_ff7b08));
						tv_status.setBackgroundResource(R.drawable.corners_project_status_invested);
						tv_status.setText("预热中");
						break;
					default:
						tv_status.setVisibility(View.GONE);
						break;
				}
			} else {
				tv_status.setVisibility(View.GONE);
			}
		}
	}
}
