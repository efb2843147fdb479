/*
 * Binds a ClubMultipleModelView's grid and its expand text by their required ids, casting each to
 * the field's type. unbind sets both to null so the view lets them go.
 */
package com.jr36.guquan.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class ClubMultipleModelView$$ViewBinder<T extends ClubMultipleModelView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_view, "field 'grid_view'");
    target.grid_view = finder.castView(view, R.id.grid_view, "field 'grid_view'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
  }

  @Override public void unbind(T target) {
    target.grid_view = null;
    target.tv_more = null;
  }
}
