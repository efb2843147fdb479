/*
 * Fills PLinksViewHolder's three link rows from the layout on bind, and sets them back to null on
 * unbind so the holder stops referencing those views.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class PLinksViewHolder$$ViewBinder<T extends PLinksViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // These rows stay plain View with no cast, because the holder only toggles their visibility
    // and click listeners.
    target.rl_link_gw = (View) finder.findRequiredView(source, R.id.rl_link_gw, "field 'rl_link_gw'");
    target.rl_link_ios = (View) finder.findRequiredView(source, R.id.rl_link_ios, "field 'rl_link_ios'");
    target.rl_link_android = (View) finder.findRequiredView(source, R.id.rl_link_android, "field 'rl_link_android'");
  }

  @Override
  public void unbind(T target) {
    target.rl_link_gw = null;
    target.rl_link_ios = null;
    target.rl_link_android = null;
  }
}
