/*
 * Connects the four views of a PLinkViewHolder row to its fields and clears them again. bind looks
 * up each id in the source view, failing with the field's description if it is absent, and casts
 * it to the field's declared type. unbind sets the same four fields back to null.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class PLinkViewHolder$$ViewBinder<T extends PLinkViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_down, "field 'tv_down'");
    target.tv_down = finder.castView(view, R.id.tv_down, "field 'tv_down'");
    view = finder.findRequiredView(source, R.id.tv_down_bt, "field 'tv_down_bt'");
    target.tv_down_bt = finder.castView(view, R.id.tv_down_bt, "field 'tv_down_bt'");
    view = finder.findRequiredView(source, R.id.tv_open, "field 'tv_open'");
    target.tv_open = finder.castView(view, R.id.tv_open, "field 'tv_open'");
    view = finder.findRequiredView(source, R.id.tv_open_bt, "field 'tv_open_bt'");
    target.tv_open_bt = finder.castView(view, R.id.tv_open_bt, "field 'tv_open_bt'");
  }

  /**
   * Only the field references are dropped; listeners set by PLinkViewHolder.bind stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.tv_down = null;
    target.tv_down_bt = null;
    target.tv_open = null;
    target.tv_open_bt = null;
  }
}
