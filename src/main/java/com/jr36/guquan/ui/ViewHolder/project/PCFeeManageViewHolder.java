/*
 * Shows the lead investor's management fee and carry as percentages, together with two explanation
 * texts the user can expand or collapse. Tapping an explanation or its arrow flips that arrow's
 * selected state. That state alone decides whether the text is drawn on one line (collapsed) or
 * wraps. bind and onClick both read the arrows, so the expanded state lives in the views rather
 * than in the data.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.project.PLeadInvestor;
import com.jr36.guquan.entity.project.ProjectAdapterInfo;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.UIUtil;

public class PCFeeManageViewHolder extends BaseViewHolder<ProjectAdapterInfo> implements View.OnClickListener {
    /**
     * 管理费
     */
    @Bind(R.id.tv_lead_management_fee)
    TextView tv_lead_management_fee;

    /**
     * 绩效提成
     */
    @Bind(R.id.tv_lead_carry)
    TextView tv_lead_carry;

    @Bind(R.id.tv_lead_management_title)
    TextView tv_lead_management_title;

    @Bind(R.id.tv_lead_management_fee_desc)
    TextView tv_lead_management_fee_desc;

    @Bind(R.id.iv_arrow_fee)
    View iv_arrow_fee;

    @Bind(R.id.tv_lead_carry_desc)
    TextView tv_lead_carry_desc;

    @Bind(R.id.iv_arrow_carry)
    View iv_arrow_carry;

    /**
     * Cleared after the first successful bind; later binds keep whatever arrow state the user
     * left, even when the holder is reused for another item.
     */
    boolean firstBind = true;

    /**
     * The listeners are attached here, so the bound fields must already be set when the superclass
     * constructor returns.
     */
    public PCFeeManageViewHolder(View itemView){
        super(itemView);
        iv_arrow_fee.setOnClickListener(this);
        tv_lead_management_fee_desc.setOnClickListener(this);
        tv_lead_carry_desc.setOnClickListener(this);
        iv_arrow_carry.setOnClickListener(this);
    }

    @Override
    public void bind(ProjectAdapterInfo data) {
        if(data != null && data.value != null && data.value instanceof PLeadInvestor){
            PLeadInvestor item = (PLeadInvestor) data.value;
            // The stored values are multiplied by 100 before the percent sign is appended, so they
            // are held as fractions.
            tv_lead_management_fee.setText((item.lead_management_fee*100) + "%");
            tv_lead_carry.setText((item.lead_carry*100 ) + "%");
            // A pattern of "1" selects the fee_manage_jn title; any other value, including null,
            // falls back to fee_manage.
            if ("1".equals(item.management_fee_pattern)) {
                tv_lead_management_title.setText(UIUtil.getString(R.string.fee_manage_jn));
            } else {
                tv_lead_management_title.setText(UIUtil.getString(R.string.fee_manage));
            }
            //第一次绑定时初始化箭头的状态
            if(firstBind){
                iv_arrow_fee.setSelected(false);
                iv_arrow_carry.setSelected(false);
            }
            firstBind = false;
            tv_lead_management_fee_desc.setText(item.management_fee_explain);
            tv_lead_management_fee_desc.setSingleLine(!iv_arrow_fee.isSelected());
            tv_lead_carry_desc.setText(item.carry_explain);
            tv_lead_carry_desc.setSingleLine(!iv_arrow_carry.isSelected());
        }
    }

    @Override
    public void onClick(View v) {
        if (UIUtil.isFastDoubleClick()) return;
        switch (v.getId()){
            case R.id.tv_lead_management_fee_desc:
            case R.id.iv_arrow_fee:
                iv_arrow_fee.setSelected(!iv_arrow_fee.isSelected());
                tv_lead_management_fee_desc.setSingleLine(!iv_arrow_fee.isSelected());
                break;
            case R.id.tv_lead_carry_desc:
            case R.id.iv_arrow_carry:
                iv_arrow_carry.setSelected(!iv_arrow_carry.isSelected());
                tv_lead_carry_desc.setSingleLine(!iv_arrow_carry.isSelected());
            default:
                break;
        }
    }
}
