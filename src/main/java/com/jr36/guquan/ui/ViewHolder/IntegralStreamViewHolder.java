/*
 * Renders one entry of a points history list. The constructor inflates the row. bind writes the
 * event name, update time and signed point change from an IntegralStreamEntity, and does nothing
 * for null.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.IntegralStreamEntity;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.UIUtil;

public class IntegralStreamViewHolder extends BaseViewHolder<IntegralStreamEntity> {

    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_number)
    TextView tv_number;

    public IntegralStreamViewHolder(ViewGroup parent) {
        super(UIUtil.inflate(parent.getContext(), R.layout.item_invest_stream_view, parent, false));
    }

    @Override
    public void bind(IntegralStreamEntity data) {
        if (data != null) {
            tv_type.setText(data.event_name + ":");
            tv_time.setText(data.updated_at);
            // Only positive values get an explicit plus sign; negatives carry their own minus and
            // zero shows bare. For example, 5 gives +5 and -3 gives -3, both followed by the fixed
            // suffix.
            tv_number.setText((data.points > 0 ? "+" : "") + data.points + "分");
        }
    }
}
