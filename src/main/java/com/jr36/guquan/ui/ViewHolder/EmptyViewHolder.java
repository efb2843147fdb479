/*
 * Shows a fixed empty-state row with a blank picture and fixed no-projects text, both set once in
 * the constructor. bind ignores its data, so the row never changes after creation.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.UIUtil;

public class EmptyViewHolder extends BaseViewHolder {
    @Bind(R.id.iv_status_empty)
    ImageView iv_status;
    @Bind(R.id.tv_status_empty)
    TextView tv_status;

    public EmptyViewHolder(ViewGroup parent) {
        super(UIUtil.inflate(parent.getContext(), R.layout.view_project_notice_empty_layout, parent));
        // The bound fields are read right after super returns, relying on the base constructor
        // having bound them.
        iv_status.setImageResource(R.drawable.pic_blank);
        tv_status.setText("暂无项目");
    }

    @Override
    public void bind(Object data) {

    }
}
