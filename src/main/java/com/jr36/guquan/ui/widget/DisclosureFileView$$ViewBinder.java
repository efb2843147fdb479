/*
 * Binds DisclosureFileView's icon and name views from its layout by id, failing if either is
 * missing, and nulls both fields in unbind.
 */
package com.jr36.guquan.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class DisclosureFileView$$ViewBinder<T extends DisclosureFileView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  @Override public void unbind(T target) {
    target.iv_icon = null;
    target.tv_name = null;
  }
}
