/*
 * Binds SearchActivity's views by resource id after the base binder has bound its own views. It
 * stores the status container, history panel, search box and clear icon into the activity's
 * fields. Clicks on the clear icon and on the cancel text go to the activity's onClick through
 * debounced listeners. unbind nulls the same four fields.
 */
package com.jr36.guquan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseActivity$$ViewBinder;

public class SearchActivity$$ViewBinder<T extends SearchActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a layout lacking any of these ids breaks binding.
    view = finder.findRequiredView(source, R.id.status_container, "field 'status_container'");
    target.status_container = finder.castView(view, R.id.status_container, "field 'status_container'");
    view = finder.findRequiredView(source, R.id.v_history, "field 'v_history'");
    target.v_history = finder.castView(view, R.id.v_history, "field 'v_history'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
    // No castView here because the field is declared as a plain View.
    target.iv_clear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cancel has only a click binding and no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.status_container = null;
    target.v_history = null;
    target.et_search = null;
    target.iv_clear = null;
  }
}
