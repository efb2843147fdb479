/*
 * Binds AccountInfoActivity's views for ButterKnife. bind looks up user_image, user_name and
 * wx_bind and stores them in the activity's fields. Clicks on user_image, wx_bind and
 * account_change all go to the activity's onClick through debouncing listeners, and unbind clears
 * the three fields again.
 */
package com.jr36.guquan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;

public class AccountInfoActivity$$ViewBinder<T extends com.jr36.guquan.ui.activity.AccountInfoActivity> extends com.jr36.guquan.ui.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so its views are bound before this class looks up its own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.user_image, "field 'user_image' and method 'onClick'");
    target.user_image = finder.castView(view, R.id.user_image, "field 'user_image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.user_name = finder.castView(finder.findRequiredView(source, R.id.user_name, "field 'user_name'"), R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.wx_bind, "field 'wx_bind' and method 'onClick'");
    target.wx_bind = finder.castView(view, R.id.wx_bind, "field 'wx_bind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // account_change has no field, only a click listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.account_change, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the activity drop its view references once unbound; the parent
    // clears its own first.
    super.unbind(target);

    target.user_image = null;
    target.user_name = null;
    target.wx_bind = null;
  }
}
