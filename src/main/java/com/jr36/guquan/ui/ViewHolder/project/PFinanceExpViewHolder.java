/*
 * Draws one entry of a financing timeline from a PPastFinance payload. Entries are spaced by
 * whether each is first or last, so the list gets outer margins only at its ends.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.project.PPastFinance;
import com.jr36.guquan.entity.project.ProjectAdapterInfo;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.ui.widget.TimeLineDash;
import com.jr36.guquan.utils.UIUtil;

public class PFinanceExpViewHolder extends BaseViewHolder<ProjectAdapterInfo> {
    /**
     * 融资过程
     */
    @Bind(R.id.tv_time)
    TextView tv_time;

    @Bind(R.id.tv_money)
    TextView tv_money;

    @Bind(R.id.tv_investor)
    TextView tv_investor;

    @Bind(R.id.rl_invest_exp)
    View rl_invest_exp;

    @Bind(R.id.timeLineMarker)
    TimeLineDash timeLineMarker;

    public PFinanceExpViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ProjectAdapterInfo data) {
        if(data != null && data.value != null && data.value instanceof PPastFinance){
            PPastFinance item = (PPastFinance) data.value;
            tv_time.setText(item.time + "  "+ item.round);
            tv_money.setText("融资金额：" +item.raising+"  估值："+item.valuation);
            tv_investor.setText("投资方：" + item.investor);

            // For example, a middle entry gets 32dp below its content and item padding of 20, 0,
            // 20, 0 dp. A single entry that is both first and last gets 32dp above and below the
            // item and nothing under its content.
            rl_invest_exp.setPadding(0,0,0,UIUtil.dp(item.isLast ? 0 : 32));

            itemView.setPadding(UIUtil.dp(20),UIUtil.dp(item.isFirst ? 32 : 0),UIUtil.dp(20),
                    UIUtil.dp(item.isLast ? 32 : 0));

            timeLineMarker.setTop(item.isFirst);
        }
    }
}
