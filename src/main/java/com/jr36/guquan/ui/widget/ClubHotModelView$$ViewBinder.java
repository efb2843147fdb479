/*
 * Fills a ClubHotModelView's horizontal list and dot indicator fields from their required ids,
 * casting each to its field type. unbind clears both fields so the view's references are released.
 */
package com.jr36.guquan.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class ClubHotModelView$$ViewBinder<T extends ClubHotModelView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  @Override public void unbind(T target) {
    target.recycler_view = null;
    target.indicator = null;
  }
}
