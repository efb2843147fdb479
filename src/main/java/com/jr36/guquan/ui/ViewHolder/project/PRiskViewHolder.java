/*
 * Displays a PRiskTips item as a title and a description in two TextViews.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.project.PRiskTips;
import com.jr36.guquan.entity.project.ProjectAdapterInfo;
import com.jr36.guquan.ui.base.BaseViewHolder;

public class PRiskViewHolder extends BaseViewHolder<ProjectAdapterInfo> {

    @Bind(R.id.tv_risk_title) TextView tv_risk_title;
    @Bind(R.id.tv_risk_content) TextView tv_risk_content;

    public PRiskViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ProjectAdapterInfo info) {
        // The value is checked to be a PRiskTips before both casts; a null item or any other type
        // leaves the previous title and content on screen.
        if (info != null && info.value != null && info.value instanceof PRiskTips) {
            tv_risk_content.setText(((PRiskTips)info.value).desc);
            tv_risk_title.setText(((PRiskTips) info.value).title);
        }
    }
}
