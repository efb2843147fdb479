/*
 * Stores the fragment's required recyclerView and rl_status_empty views in its fields, keeping the
 * latter as a plain View with no cast. Both fields are set to null on unbind, so they hold views
 * only between bind and unbind.
 */
package com.jr36.guquan.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class ProjectDynamicFragment$$ViewBinder<T extends ProjectDynamicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rl_status_empty, "field 'rl_status_empty'");
    target.rl_status_empty = view;
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.rl_status_empty = null;
  }
}
