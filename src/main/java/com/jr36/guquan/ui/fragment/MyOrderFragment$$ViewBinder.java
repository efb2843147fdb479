/*
 * Connects the two @Bind fields of MyOrderFragment to views from a given source. bind finds each
 * required id (content, refreshLayout) and casts it into the target's field. unbind sets both
 * fields back to null so the fragment no longer holds those views.
 */
package com.jr36.guquan.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.widget.StatusLayout;

public class MyOrderFragment$$ViewBinder<T extends MyOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'statusLayout'");
    target.statusLayout = finder.castView(view, R.id.content, "field 'statusLayout'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.statusLayout = null;
    target.swipeRefreshLayout = null;
  }
}
