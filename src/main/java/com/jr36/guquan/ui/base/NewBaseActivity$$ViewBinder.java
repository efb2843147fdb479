/*
 * Binds NewBaseActivity's optional toolbar title field, and when a back view exists, sends its
 * clicks to onClick through a debouncing listener. The back view is not kept in a field, so unbind
 * clears only the title.
 */
package com.jr36.guquan.ui.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;

public class NewBaseActivity$$ViewBinder<T extends NewBaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.toolbar_title, null);
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findOptionalView(source, R.id.toolbar_back, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View clickedView
          ) {
            target.onClick(clickedView);
          }
        });
    }
  }

  @Override public void unbind(T target) {
    target.toolbar_title = null;
  }
}
