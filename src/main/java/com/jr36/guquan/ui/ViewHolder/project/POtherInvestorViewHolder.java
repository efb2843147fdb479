/*
 * Shows one co-investor line from an InvestorEntity: its name and its investment value in two
 * TextViews.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.project.InvestorEntity;
import com.jr36.guquan.entity.project.ProjectAdapterInfo;
import com.jr36.guquan.ui.base.BaseViewHolder;

public class POtherInvestorViewHolder extends BaseViewHolder<ProjectAdapterInfo> {

    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_lead_monkey)
    TextView tv_lead_monkey;

    public POtherInvestorViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ProjectAdapterInfo info) {
        // Only InvestorEntity values are shown; anything else, or a null item, leaves both views
        // unchanged.
        if (info != null && info.value != null && info.value instanceof InvestorEntity) {
            InvestorEntity investorEntity = (InvestorEntity) info.value;
            tv_name.setText(investorEntity.name);
            tv_lead_monkey.setText(investorEntity.investment);
        }
    }
}
