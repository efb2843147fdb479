/*
 * Shows a fixed empty-state row saying the project has no announcements, with its text set once
 * when the layout is inflated.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.ui.base.BaseViewHolder;

public class NoNoticeViewHolder extends BaseViewHolder {

    @Bind(R.id.tv_status_empty)
    TextView tv_status_empty;
    View.OnClickListener clickListener;

    public NoNoticeViewHolder(ViewGroup parent) {
        super(UIUtil.inflate(parent.getContext(), R.layout.view_project_notice_empty_layout, parent));
        tv_status_empty.setOnClickListener(clickListener);
        tv_status_empty.setText("该项目暂无公告");
    }

    /**
     * The row carries no data, so binding does nothing and any item can be attached to it.
     */
    @Override
    public void bind(Object data) {

    }
}
