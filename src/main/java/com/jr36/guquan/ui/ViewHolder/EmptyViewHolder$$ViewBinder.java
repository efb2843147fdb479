/*
 * Finds the empty-state image and text views by id and casts them into EmptyViewHolder's iv_status
 * and tv_status. unbind nulls both fields. The ids end in _empty while the field names do not, and
 * the description strings use the field names.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class EmptyViewHolder$$ViewBinder<T extends EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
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
