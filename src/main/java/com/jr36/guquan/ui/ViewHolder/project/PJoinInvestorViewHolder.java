/*
 * Shows one co-investor row. For an InvestorEntity payload, bind writes its name and investment
 * into two TextViews; any other payload leaves the row unchanged.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.project.InvestorEntity;
import com.jr36.guquan.entity.project.ProjectAdapterInfo;
import com.jr36.guquan.ui.base.BaseViewHolder;

/**
 * 项目跟投人员信息
 */
public class PJoinInvestorViewHolder extends BaseViewHolder<ProjectAdapterInfo> {
    @Bind(R.id.tv_name)
    TextView tv_name;

    @Bind(R.id.tv_lead_monkey)
    TextView tv_lead_monkey;

    public PJoinInvestorViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ProjectAdapterInfo info) {
        if (info == null || info.value == null || !(info.value instanceof InvestorEntity)) {
            return;
        }

        InvestorEntity value = (InvestorEntity) info.value;
        tv_name.setText(value.name);
        // The investment field, not a field named lead_monkey, fills tv_lead_monkey.
        tv_lead_monkey.setText(value.investment);
    }
}
