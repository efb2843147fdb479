/*
 * Connects a ProjectNewFragment to the views of its inflated layout: bind looks up each of the
 * four view ids in the source through the ButterKnife finder and stores it in the matching field,
 * and unbind clears those same fields.
 */
package com.jr36.guquan.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;
import com.jr36.refreshlayout.RecyclerRefreshLayout;

public class ProjectNewFragment$$ViewBinder<T extends ProjectNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each view is required, so a missing id is reported with the given field text rather than
    // left as null; castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.rv_invest, "field 'rv_invest'");
    target.rv_invest = finder.castView(view, R.id.rv_invest, "field 'rv_invest'");
    view = finder.findRequiredView(source, R.id.rl_error, "field 'rl_error'");
    target.rl_error = view;
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'");
    target.tv_error = finder.castView(view, R.id.tv_error, "field 'tv_error'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
  }

  /**
   * Drops the fragment's references to the four bound views.
   */
  @Override public void unbind(T target) {
    target.rv_invest = null;
    target.rl_error = null;
    target.tv_error = null;
    target.refresh_layout = null;
  }
}
