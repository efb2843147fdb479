/*
 * Fills ErrorViewHolder's iv_status and tv_status from the same two ids the empty-state row uses.
 * Both holders inflate the same layout. unbind sets both fields back to null.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class ErrorViewHolder$$ViewBinder<T extends ErrorViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_status_empty, "field 'iv_status'");
    target.iv_status = finder.castView(view, R.id.iv_status_empty, "field 'iv_status'");
    view = finder.findRequiredView(source, R.id.tv_status_empty, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status_empty, "field 'tv_status'");
  }

  @Override public void unbind(T target) {
    target.iv_status = null;
    target.tv_status = null;
  }
}
