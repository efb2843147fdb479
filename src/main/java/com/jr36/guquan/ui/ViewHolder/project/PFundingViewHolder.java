/*
 * Shows one funding record in a list item. When the ProjectAdapterInfo value is a PFunding, bind
 * copies five of its fields into the five TextViews set up by PFundingViewHolder$$ViewBinder.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.project.PFunding;
import com.jr36.guquan.entity.project.ProjectAdapterInfo;
import com.jr36.guquan.ui.base.BaseViewHolder;

/**
 * 项目融资信息
 */
public class PFundingViewHolder extends BaseViewHolder<ProjectAdapterInfo> {
    @Bind(R.id.tv_round)
    TextView tv_round;

    @Bind(R.id.tv_financing_type)
    TextView tv_financing_type;

    @Bind(R.id.tv_fund_raising)
    TextView tv_fund_raising;

    @Bind(R.id.tv_total_sell_shares)
    TextView tv_total_sell_shares;

    @Bind(R.id.tv_valuation)
    TextView tv_valuation;

    public PFundingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ProjectAdapterInfo info) {
        // Null info, a null value or a value of another type returns early and leaves the views as
        // they were, so a recycled holder keeps its previous text.
        if (info == null || info.value == null || !(info.value instanceof PFunding)) {
            return;
        }

        PFunding value = (PFunding) info.value;
        tv_round.setText(value.round);
        tv_financing_type.setText(value.financing_type);
        tv_fund_raising.setText(value.fund_raising);
        tv_total_sell_shares.setText(value.total_sell_shares);
        tv_valuation.setText(value.valuation);
    }
}
