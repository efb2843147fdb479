/*
 * Shows a load-failure row that reuses the empty-state layout with a no-network picture and a
 * tap-to-refresh message. The whole row view gets the listener passed in by the caller. bind does
 * nothing, so the row's content is fixed once constructed.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.UIUtil;

public class ErrorViewHolder extends BaseViewHolder {
    @Bind(R.id.iv_status_empty)
    ImageView iv_status;
    @Bind(R.id.tv_status_empty)
    TextView tv_status;

    public ErrorViewHolder(ViewGroup parent, View.OnClickListener onClickListener) {
        super(UIUtil.inflate(parent.getContext(), R.layout.view_project_notice_empty_layout, parent));
        iv_status.setImageResource(R.drawable.pic_no_network);
        tv_status.setText("数据加载失败，点击屏幕刷新");
        // The caller's listener is what reacts to the tap. Passing null leaves the row with no
        // click handler.
        itemView.setOnClickListener(onClickListener);
    }

    @Override
    public void bind(Object data) {

    }
}
