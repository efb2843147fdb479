/*
 * Assigns the tv_name and tv_lead_monkey TextViews of a PJoinInvestorViewHolder by resource id
 * from source, failing on a missing id. unbind nulls both.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class PJoinInvestorViewHolder$$ViewBinder<T extends PJoinInvestorViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_lead_monkey, "field 'tv_lead_monkey'");
    target.tv_lead_monkey = finder.castView(view, R.id.tv_lead_monkey, "field 'tv_lead_monkey'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_lead_monkey = null;
  }
}
