/*
 * Binds the seven views of the funding row. Five text views are found and cast to TextView, while
 * the two row containers are assigned as plain View because their fields have that type. unbind
 * clears every field so the holder no longer refers to the row.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;

import com.jr36.guquan.R;

public class PCfFundingViewHolder$$ViewBinder<T extends PCfFundingViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error naming the field when the id is absent, so the
    // layout must contain all seven ids.
    view = finder.findRequiredView(source, R.id.tv_cf_raising, "field 'tv_cf_raising'");
    target.tv_cf_raising = finder.castView(view, R.id.tv_cf_raising, "field 'tv_cf_raising'");
    view = finder.findRequiredView(source, R.id.tv_max_coinvestor_number, "field 'tv_max_coinvestor_number'");
    target.tv_max_coinvestor_number = finder.castView(view, R.id.tv_max_coinvestor_number, "field 'tv_max_coinvestor_number'");
    view = finder.findRequiredView(source, R.id.tv_time_left, "field 'tv_time_left'");
    target.tv_time_left = finder.castView(view, R.id.tv_time_left, "field 'tv_time_left'");
    view = finder.findRequiredView(source, R.id.tv_can_exit, "field 'tv_can_exit'");
    target.tv_can_exit = finder.castView(view, R.id.tv_can_exit, "field 'tv_can_exit'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'tv_discount'");
    target.tv_discount = finder.castView(view, R.id.tv_discount, "field 'tv_discount'");
    view = finder.findRequiredView(source, R.id.rl_discount, "field 'rl_discount'");
    target.rl_discount = view;
    // rl_can_exit and rl_discount are the containers whose visibility the holder toggles.
    view = finder.findRequiredView(source, R.id.rl_can_exit, "field 'rl_can_exit'");
    target.rl_can_exit = view;
  }

  @Override public void unbind(T target) {
    target.tv_cf_raising = null;
    target.tv_max_coinvestor_number = null;
    target.tv_time_left = null;
    target.tv_can_exit = null;
    target.tv_discount = null;
    target.rl_discount = null;
    target.rl_can_exit = null;
  }
}
