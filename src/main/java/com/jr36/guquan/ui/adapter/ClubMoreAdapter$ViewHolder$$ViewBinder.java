/*
 * Finds tv_name and tv_count in a ClubMoreAdapter row and stores them in the holder's fields;
 * findRequiredView fails during binding if either view is missing.
 */
package com.jr36.guquan.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class ClubMoreAdapter$ViewHolder$$ViewBinder<T extends ClubMoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
  }

  /**
   * Clears both references so the holder no longer holds the row's views.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_count = null;
  }
}
