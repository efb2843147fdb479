/*
 * Looks up the title TextView and the LinearLayout that holds the reason rows, finding each in
 * source by resource id, and assigns them to a PInvestReasonViewHolder. unbind nulls both again.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class PInvestReasonViewHolder$$ViewBinder<T extends PInvestReasonViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.invest_reason, "field 'invest_reason'");
    target.invest_reason = finder.castView(view, R.id.invest_reason, "field 'invest_reason'");
  }

  /**
   * After this the holder's layout fields are null until the next bind.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.invest_reason = null;
  }
}
