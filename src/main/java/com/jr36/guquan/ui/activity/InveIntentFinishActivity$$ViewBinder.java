/*
 * Binds the completion screen: after the parent binder runs, taps on the ok image pass through a
 * debouncing listener to the activity's onClick. No fields are stored, so unbind only defers to
 * the parent.
 */
package com.jr36.guquan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.NewBaseActivity$$ViewBinder;

public class InveIntentFinishActivity$$ViewBinder<T extends InveIntentFinishActivity> extends NewBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
