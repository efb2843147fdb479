/*
 * Copies five views from an item layout into the same-named fields of a PFundingViewHolder, and
 * clears them on unbind. bind looks each view up in source by resource id and casts it to the
 * field's type. findRequiredView fails when an id is missing, and the quoted field name labels
 * that error.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class PFundingViewHolder$$ViewBinder<T extends PFundingViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_round, "field 'tv_round'");
    target.tv_round = finder.castView(view, R.id.tv_round, "field 'tv_round'");
    view = finder.findRequiredView(source, R.id.tv_financing_type, "field 'tv_financing_type'");
    target.tv_financing_type = finder.castView(view, R.id.tv_financing_type, "field 'tv_financing_type'");
    view = finder.findRequiredView(source, R.id.tv_fund_raising, "field 'tv_fund_raising'");
    target.tv_fund_raising = finder.castView(view, R.id.tv_fund_raising, "field 'tv_fund_raising'");
    view = finder.findRequiredView(source, R.id.tv_total_sell_shares, "field 'tv_total_sell_shares'");
    target.tv_total_sell_shares = finder.castView(view, R.id.tv_total_sell_shares, "field 'tv_total_sell_shares'");
    view = finder.findRequiredView(source, R.id.tv_valuation, "field 'tv_valuation'");
    target.tv_valuation = finder.castView(view, R.id.tv_valuation, "field 'tv_valuation'");
  }

  /**
   * Drops every view reference so the holder stops pointing at the item layout. The holder's
   * setText calls would fail until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tv_round = null;
    target.tv_financing_type = null;
    target.tv_fund_raising = null;
    target.tv_total_sell_shares = null;
    target.tv_valuation = null;
  }
}
