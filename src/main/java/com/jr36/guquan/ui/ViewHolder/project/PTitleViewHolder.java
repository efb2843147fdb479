/*
 * Shows a section title on the project detail page, taken from the item's value.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.project.ProjectAdapterInfo;
import com.jr36.guquan.ui.base.BaseViewHolder;

/**
 * 项目详情 标题
 */

public class PTitleViewHolder extends BaseViewHolder<ProjectAdapterInfo> {

    @Bind(R.id.title)
    TextView title;

    public PTitleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ProjectAdapterInfo data) {
        // A null value or any non-String value fails the instanceof check, so the previous text
        // stays.
        if (data == null || !(data.value instanceof String)) return;

        this.title.setText((String) data.value);
    }

}
