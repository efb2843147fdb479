/*
 * Binds tv_content for a PMapViewHolder and routes clicks on the map view to the holder's onClick;
 * unbind clears only tv_content.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;

public class PMapViewHolder$$ViewBinder<T extends PMapViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.map, "method 'onClick'");
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap
    // starts MapActivity once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tv_content = null;
  }
}
