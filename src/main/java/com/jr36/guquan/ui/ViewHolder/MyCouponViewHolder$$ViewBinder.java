/*
 * Wires MyCouponViewHolder's seven view fields to the views in a coupon row's layout and clears
 * them again. bind looks up each field by resource id in the source and casts those declared as
 * TextView. unbind nulls the same seven fields, so the holder keeps no view references after
 * release.
 */
package com.jr36.guquan.ui.ViewHolder;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class MyCouponViewHolder$$ViewBinder<T extends MyCouponViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // rl_coupon is declared as a plain View, so it takes the lookup result without castView.
        // Because the lookup is required, a layout missing this id fails here with an error naming
        // the field, rather than leaving null.
        target.rl_coupon = finder.findRequiredView(source, R.id.rl_coupon, "field 'rl_coupon'");
        target.tv_monkey = finder.castView(finder.findRequiredView(source, R.id.tv_monkey, "field 'tv_monkey'"),
                R.id.tv_monkey, "field 'tv_monkey'");
        target.tv_condition = finder.castView(finder.findRequiredView(source, R.id.tv_condition, "field 'tv_condition'"),
                R.id.tv_condition, "field 'tv_condition'");
        target.tv_finish = finder.castView(finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish'"),
                R.id.tv_finish, "field 'tv_finish'");
        target.tv_unit = finder.castView(finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'"),
                R.id.tv_unit, "field 'tv_unit'");
        target.tv_daij = finder.castView(finder.findRequiredView(source, R.id.tv_daij, "field 'tv_daij'"),
                R.id.tv_daij, "field 'tv_daij'");
        target.tv_use = finder.castView(finder.findRequiredView(source, R.id.tv_use, "field 'tv_use'"),
                R.id.tv_use, "field 'tv_use'");
    }

    @Override
    public void unbind(T target) {
        target.rl_coupon =  null;
        target.tv_monkey = null;
        target.tv_condition = null;
        target.tv_finish = null;
        target.tv_unit = null;
        target.tv_daij = null;
        target.tv_use = null;
    }

}
