/*
 * Fills one project card in the home list from an ActionsData. The constructor inflates the card
 * and puts the caller's listener on the whole row. bind(ActionsData) writes the logo, texts,
 * progress and stage block. bind(data, isLast) wraps it and also shows or hides the bottom
 * divider. The crowdFundingId stored as the row's tag is what the listener can read from the
 * clicked view.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.ActionsData;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.ui.widget.WaveProgressView;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.imageloader.GqImageLoader;

public class HomeProjectViewHolder extends BaseViewHolder<ActionsData> {


    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.invest_name)
    TextView invest_name;
    @Bind(R.id.progress)
    WaveProgressView progress;
    @Bind(R.id.progress_value)
    TextView progress_value;
    @Bind(R.id.invest_target)
    TextView invest_target;
    @Bind(R.id.invest_target_ald)
    TextView invest_target_ald;
    @Bind(R.id.invest_desc)
    TextView invest_desc;
    @Bind(R.id.invest_stage)
    TextView invest_stage;
    @Bind(R.id.invest_sell)
    TextView invest_sell;
    @Bind(R.id.min_invest)
    TextView min_invest;
    @Bind(R.id.lead_invest)
    TextView lead_invest;
    @Bind(R.id.line)
    View line;

    @Bind(R.id.ll_stage_info)
    View ll_stage_info;

    public HomeProjectViewHolder(ViewGroup parent, View.OnClickListener listener) {
        super(UIUtil.inflate(parent.getContext(), R.layout.item_home_page_project, parent, false));
        itemView.setOnClickListener(listener);
    }


    /**
     * Use this form when the position matters. The one-argument bind leaves line's visibility
     * untouched, so a recycled row keeps whatever an earlier bind set.
     */
    public void bind(ActionsData data, boolean isLast) {
        if (data != null) {
            bind(data);
            // INVISIBLE rather than GONE keeps the divider's space on the last card, so the last
            // card stays the same height as the others.
            line.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void bind(ActionsData data) {
        // Unlike the two-argument form, this does no null check, so a null data throws here.
        itemView.setTag(data.crowdFundingId);
        GqImageLoader.displayProject(itemView.getContext(), data.company_logo, imageView);
        invest_name.setText(data.company_name);
        invest_desc.setText(data.company_brief);
        invest_target.setText(data.cf_raising);
        invest_target_ald.setText(data.cf_success_raising_offer);
        // rate is a fraction that is scaled to a whole percent and truncated. For example, 0.678
        // gives 67, shown as 67%. The same integer drives the wave view.
        int value = (int) (data.rate * 100.0);
        progress.setProgressValue(value);
        progress_value.setText(value + "%");
        invest_stage.setText(data.round);
        min_invest.setText(data.min_investment);
        lead_invest.setText(data.lead_investment);
        invest_sell.setText(data.sell_shares);
        // The stage block shows only for category "2". Comparing from the literal keeps a null
        // category on the hidden branch.
        if ("2".equals(data.category)) {
            ll_stage_info.setVisibility(View.VISIBLE);
        } else {
            ll_stage_info.setVisibility(View.GONE);
        }
        // A status of 40 or 50 hides the block even for category "2". This check runs last, so it
        // overrides the one above; statusLabel must not be null.
        if (data.statusLabel.status == 40 || data.statusLabel.status == 50) {
            ll_stage_info.setVisibility(View.GONE);
        }
    }
}
