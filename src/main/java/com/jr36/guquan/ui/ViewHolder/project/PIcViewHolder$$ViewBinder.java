/*
 * Binds the icon ImageView and the two TextViews of a PIcViewHolder by resource id, casting each
 * found view to its field's type. findRequiredView fails if any id is absent from source.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class PIcViewHolder$$ViewBinder<T extends PIcViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    target.tv_hint = finder.castView(view, R.id.tv_hint, "field 'tv_hint'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tv_value'");
    target.tv_value = finder.castView(view, R.id.tv_value, "field 'tv_value'");
  }

  /**
   * Nulls all three references so the holder releases the item views.
   */
  @Override public void unbind(T target) {
    target.iv_icon = null;
    target.tv_hint = null;
    target.tv_value = null;
  }
}
