/*
 * Connects NoNoticeViewHolder to its layout. bind looks up the required tv_status_empty view,
 * casts it to TextView and stores it, and unbind clears that reference again.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class NoNoticeViewHolder$$ViewBinder<T extends NoNoticeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description if the layout lacks this id.
    target.tv_status_empty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status_empty, "field 'tv_status_empty'"), R.id.tv_status_empty, "field 'tv_status_empty'");
  }

  @Override
  public void unbind(T target) {
    target.tv_status_empty = null;
  }
}
