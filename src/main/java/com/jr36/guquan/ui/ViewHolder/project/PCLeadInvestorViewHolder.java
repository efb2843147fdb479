/*
 * Fills a lead-investor row with the investor's name and the lead_monkey value, taken from the
 * item's value when it is a PLeadInvestor.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.project.PLeadInvestor;
import com.jr36.guquan.entity.project.ProjectAdapterInfo;
import com.jr36.guquan.ui.base.BaseViewHolder;

public class PCLeadInvestorViewHolder extends BaseViewHolder<ProjectAdapterInfo> {
    /**
     * 领投人
     */
    @Bind(R.id.tv_name)
    TextView tv_name;

    @Bind(R.id.tv_lead_monkey)
    TextView tv_lead_monkey;

    public PCLeadInvestorViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ProjectAdapterInfo data) {
        // Any other payload, or a null item, is ignored, and the row keeps the text from its
        // previous bind.
        if (data != null && data.value != null && data.value instanceof PLeadInvestor) {
            PLeadInvestor item = (PLeadInvestor) data.value;
            tv_name.setText(item.name);
            tv_lead_monkey.setText(item.lead_monkey);
        }
    }
}
