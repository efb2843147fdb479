/*
 * Attaches click listeners to the three integral_shop views so each tap reaches
 * IntegralShopActivity.onClick, after the parent binder has run. Any of the three may be missing
 * from the layout: findOptionalView then returns null and that view is skipped. No fields are
 * assigned, so unbind only delegates to the parent.
 */
package com.jr36.guquan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseActivity$$ViewBinder;

public class IntegralShopActivity$$ViewBinder<T extends IntegralShopActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findOptionalView(source, R.id.integral_shop_100, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.integral_shop_300, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.integral_shop_500, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
