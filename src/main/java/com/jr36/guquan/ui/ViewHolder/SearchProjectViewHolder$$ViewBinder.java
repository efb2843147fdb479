/*
 * Looks up each of the three text views in the search row by resource id and stores it in the
 * matching SearchProjectViewHolder field; unbind clears them again.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.view.View;

import com.jr36.guquan.R;

public class SearchProjectViewHolder$$ViewBinder<T extends SearchProjectViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent from the layout, and
    // castView fails if the view is not a TextView.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_status = null;
    target.tv_desc = null;
  }
}
