/*
 * Renders one coupon row. The constructor inflates the row layout without attaching it to the
 * parent and sends row clicks to the caller's listener; bind then styles and fills the row from a
 * CouponDetailEntity. Each bind first paints the use button and every text in the greyed style.
 * Only status 1 is then recolored into the active palette, so a reused row does not keep an
 * earlier item's colors. The status is stored as the item view's tag, where the click listener can
 * read it.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.CouponDetailEntity;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.UIUtil;

public class MyCouponViewHolder extends BaseViewHolder<CouponDetailEntity> {

    @Bind(R.id.tv_monkey)
    TextView tv_monkey;

    @Bind(R.id.tv_condition)
    TextView tv_condition;

    @Bind(R.id.tv_finish)
    TextView tv_finish;

    @Bind(R.id.tv_unit)
    TextView tv_unit;

    @Bind(R.id.rl_coupon)
    View rl_coupon;


    @Bind(R.id.tv_daij)
    TextView tv_daij;

    @Bind(R.id.tv_use)
    TextView tv_use;

    public MyCouponViewHolder(ViewGroup parent, View.OnClickListener listener) {
        super(UIUtil.inflate(parent.getContext(), R.layout.item_my_coupon_view, parent, false));
        itemView.setOnClickListener(listener);
    }

    @Override
    public void bind(CouponDetailEntity item) {
        if (item == null) return;
        // Resets to the disabled look first; every status other than 1 keeps it.
        tv_use.setBackgroundResource(R.drawable.coupon_use_bg_unable);

        tv_use.setTextColor(UIUtil.getColor(R.color.c_cdcdcd));
        tv_unit.setTextColor(UIUtil.getColor(R.color.c_cdcdcd));
        tv_condition.setTextColor(UIUtil.getColor(R.color.c_cdcdcd));
        tv_monkey.setTextColor(UIUtil.getColor(R.color.c_cdcdcd));
        tv_daij.setTextColor(UIUtil.getColor(R.color.c_cdcdcd));
        tv_finish.setTextColor(UIUtil.getColor(R.color.c_cdcdcd));
        if (item.status == 1) {
            tv_use.setBackgroundResource(R.drawable.coupon_use_bg);
            tv_finish.setTextColor(UIUtil.getColor(R.color.c_898989));
            tv_daij.setTextColor(UIUtil.getColor(R.color.c_898989));
            tv_monkey.setTextColor(UIUtil.getColor(R.color.c_ff7f00));
            tv_condition.setTextColor(UIUtil.getColor(R.color.c_43474d));
            tv_unit.setTextColor(UIUtil.getColor(R.color.c_ff7f00));
            tv_use.setTextColor(UIUtil.getColor(R.color.c_ff7f00));

            rl_coupon.setBackgroundResource(R.drawable.my_coupon_bg_enable);
        } else if (item.status == 4) {
            rl_coupon.setBackgroundResource(R.drawable.my_coupon_bg_overtime);
        } else if (item.status == 3) {
            rl_coupon.setBackgroundResource(R.drawable.my_coupon_bg_used);
        } else if (item.status == 2) {
            rl_coupon.setBackgroundResource(R.drawable.my_coupon_bg_block);
        }
        // For example, trade_amount_min 100 gives the text 满100可用.
        tv_condition.setText("满"+item.trade_amount_min+"可用");
        tv_monkey.setText(item.amount);
        tv_finish.setText("有效期至："+item.expire_time);

        // The tag is the boxed status value, which the click listener reads back from itemView.
        itemView.setTag(item.status);


    }

}
