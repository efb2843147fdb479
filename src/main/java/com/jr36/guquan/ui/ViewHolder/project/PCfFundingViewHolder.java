/*
 * Fills the funding row from a PCfFunding payload: the raising range, the co-investor cap, time
 * left, whether exit is allowed and a discount. The exit and discount rows are hidden when they do
 * not apply.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.project.PCfFunding;
import com.jr36.guquan.entity.project.ProjectAdapterInfo;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.CommonUtil;

public class PCfFundingViewHolder extends BaseViewHolder<ProjectAdapterInfo>{
    /**
     * cf融资
     */
    @Bind(R.id.tv_cf_raising)
    TextView tv_cf_raising;

    @Bind(R.id.tv_max_coinvestor_number)
    TextView tv_max_coinvestor_number;

    @Bind(R.id.tv_time_left)
    TextView tv_time_left;

    @Bind(R.id.tv_can_exit)
    TextView tv_can_exit;

    @Bind(R.id.tv_discount)
    TextView tv_discount;

    @Bind(R.id.rl_discount)
    View rl_discount;

    @Bind(R.id.rl_can_exit)
    View rl_can_exit;

    public PCfFundingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ProjectAdapterInfo data) {
        if(data != null && data.value != null && data.value instanceof PCfFunding){
            PCfFunding item = (PCfFunding) data.value;
            // Joins the two amounts with three dashes, so 100 and 500 give "100---500"; the
            // co-investor count on the next line gets the 人 suffix.
            tv_cf_raising.setText(item.cf_raising + "---"+ item.cf_max_raising);
            tv_max_coinvestor_number.setText(item.max_coinvestor_number+"人");
            tv_time_left.setText(item.time_left);
            tv_can_exit.setText(item.can_exit ? "是" : "否");
            rl_can_exit.setVisibility(item.can_exit ? View.VISIBLE : View.GONE);
            tv_discount.setText(item.discount);
            // The discount row stays visible only while the discount text is non-empty. Visibility
            // is set on every bind because holders are reused.
            rl_discount.setVisibility(!CommonUtil.isEmpty(item.discount) ? View.VISIBLE : View.GONE);
        }
    }
}
