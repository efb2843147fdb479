/*
 * Resolves the time, amount and investor text views, the rl_invest_exp container and the
 * timeLineMarker for PFinanceExpViewHolder. The container is stored as a plain View and the marker
 * is cast to its TimeLineDash field type; unbind nulls all five.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;

import com.jr36.guquan.R;

public class PFinanceExpViewHolder$$ViewBinder<T extends PFinanceExpViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is not in the row's layout.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_investor, "field 'tv_investor'");
    target.tv_investor = finder.castView(view, R.id.tv_investor, "field 'tv_investor'");
    view = finder.findRequiredView(source, R.id.rl_invest_exp, "field 'rl_invest_exp'");
    target.rl_invest_exp = view;
    view = finder.findRequiredView(source, R.id.timeLineMarker, "field 'timeLineMarker'");
    target.timeLineMarker = finder.castView(view, R.id.timeLineMarker, "field 'timeLineMarker'");
  }

  @Override public void unbind(T target) {
    target.tv_time = null;
    target.tv_money = null;
    target.tv_investor = null;
    target.rl_invest_exp = null;
    target.timeLineMarker = null;
  }
}
