/*
 * Connects the home fragment to its layout. It casts the status container to its field type,
 * stores the toolbar as a plain View and routes toolbar clicks through a debouncing listener to
 * target.onClick. unbind sets both fields back to null.
 */
package com.jr36.guquan.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.widget.StatusLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.status_container, "field 'status_container'");
    target.status_container = finder.castView(view, R.id.status_container, "field 'status_container'");
    view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'toolbar' and method 'onClick'");
    target.toolbar = view;
    // The debouncing listener filters rapid repeat taps here, and onClick also runs its own
    // fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.status_container = null;
    target.toolbar = null;
  }
}
