/*
 * Binds the four views of an InvestListFragment layout to its fields by id and nulls them on
 * unbind. Each lookup is required. Each view except the plain View rl_error is cast to its field's
 * type, so a missing or mismatched view fails at bind time.
 */
package com.jr36.guquan.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class InvestListFragment$$ViewBinder<T extends InvestListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_invest, "field 'rv_invest'");
    target.rv_invest = finder.castView(view, R.id.rv_invest, "field 'rv_invest'");
    view = finder.findRequiredView(source, R.id.rl_error, "field 'rl_error'");
    target.rl_error = view;
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'");
    target.tv_error = finder.castView(view, R.id.tv_error, "field 'tv_error'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
  }

  @Override public void unbind(T target) {
    target.rv_invest = null;
    target.rl_error = null;
    target.tv_error = null;
    target.refresh_layout = null;
  }
}
