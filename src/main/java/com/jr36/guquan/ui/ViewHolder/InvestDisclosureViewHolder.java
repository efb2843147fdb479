/*
 * Shows one disclosure entry and opens its detail screen when tapped. bind stores the entity,
 * fills the company, title and time, and registers the holder itself as the row's click listener.
 * onClick then passes that stored entity to DisclosureDetailActivity.start.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.DisclosureEntity;
import com.jr36.guquan.ui.activity.DisclosureDetailActivity;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.UIUtil;

public class InvestDisclosureViewHolder extends BaseViewHolder<DisclosureEntity> implements View.OnClickListener {

    @Bind(R.id.tv_c_name)
    TextView tv_c_name;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_time)
    TextView tv_time;

    /**
     * Holds the last non-null entity passed to bind, which onClick reads; a recycled row therefore
     * opens the entry it currently shows.
     */
    DisclosureEntity disclosure;

    public InvestDisclosureViewHolder(ViewGroup parent) {
        super(UIUtil.inflate(parent.getContext(), R.layout.view_item_invest_disclosure, parent));
    }

    @Override
    public void bind(DisclosureEntity data) {
        if (data != null) {
            disclosure = data;
            tv_c_name.setText(data.company_name);
            tv_name.setText(data.title);
            tv_time.setText(data.time);
            // The listener is set in bind rather than in the constructor, so a row that was only
            // ever bound with null has no click handling.
            itemView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that UIUtil.isFastDoubleClick reports as too quick are dropped, so rapid repeat
        // taps do not start the screen again.
        if (!UIUtil.isFastDoubleClick()) {
            DisclosureDetailActivity.start(v.getContext(), disclosure);
        }
    }
}
