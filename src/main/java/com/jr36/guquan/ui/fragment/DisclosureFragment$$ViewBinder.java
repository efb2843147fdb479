/*
 * Connects the disclosure list fragment to its layout. bind looks up the two required views by id
 * in the given source, casts each to its field's type and stores it on the target. unbind sets
 * both fields back to null so the target stops holding those views.
 */
package com.jr36.guquan.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.widget.StatusLayout;
import com.jr36.refreshlayout.RecyclerRefreshLayout;

public class DisclosureFragment$$ViewBinder<T extends DisclosureFragment> implements ButterKnife.ViewBinder<T> {
    @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.status_content, "field 'status_content'");
    target.status_content = finder.castView(view, R.id.status_content, "field 'status_content'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
  }

  @Override public void unbind(T target) {
    target.status_content = null;
    target.refresh_layout = null;
  }
}
