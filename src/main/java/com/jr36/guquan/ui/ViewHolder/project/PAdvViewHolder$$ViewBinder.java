/*
 * Finds the tv_content view in the row and assigns it to the holder's field, failing if the id is
 * missing or the view is not a TextView; unbind clears the reference.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;

import com.jr36.guquan.R;

public class PAdvViewHolder$$ViewBinder<T extends PAdvViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override public void unbind(T target) {
    target.tv_content = null;
  }
}
