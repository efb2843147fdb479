/*
 * Looks up the name and tv_lead_monkey text views by id for PCLeadInvestorViewHolder, failing with
 * the quoted field name when an id is missing or the view is not a TextView; unbind nulls both
 * fields.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;

import com.jr36.guquan.R;

public class PCLeadInvestorViewHolder$$ViewBinder<T extends PCLeadInvestorViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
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
