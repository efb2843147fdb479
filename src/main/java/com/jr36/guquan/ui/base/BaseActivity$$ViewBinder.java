/*
 * Generated binder for BaseActivity. It looks up the optional toolbar title and back views, stores
 * them in the activity's fields, and sends back-button clicks to the activity's onClick through a
 * debouncing listener.
 */
package com.jr36.guquan.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.toolbar_title, null);
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findOptionalView(source, R.id.toolbar_back, null);
    target.toolbar_back = finder.castView(view, R.id.toolbar_back, "field 'toolbar_back'");
    // Both lookups are optional and return null for layouts without these ids. The listener is
    // attached only when the back view exists, and unbind clears both fields.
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
    target.toolbar_back = null;
  }
}
