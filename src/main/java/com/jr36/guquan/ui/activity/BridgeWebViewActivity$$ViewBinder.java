/*
 * Binds and releases the activity's views for Butter Knife. bind lets the base binder run first,
 * then looks up the title text, the refresh layout and the right-hand button container as required
 * views. It also wires the back button, if present, to the activity's onClick through a debouncing
 * listener. unbind clears the same three fields after the base unbind, so the activity keeps no
 * view references once it is unbound.
 */
package com.jr36.guquan.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class BridgeWebViewActivity$$ViewBinder<T extends BridgeWebViewActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    target.toolbar_title = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
    target.srl_sys = finder.castView((View) finder.findRequiredView(source, R.id.srl_sys, "field 'srl_sys'"), R.id.srl_sys, "field 'srl_sys'");
    target.rl_right_container = finder.castView((View) finder.findRequiredView(source, R.id.rl_right_container, "field 'rl_right_container'"), R.id.rl_right_container, "field 'rl_right_container'");
    // Optional lookup: a layout without toolbar_back gets no listener instead of an exception,
    // unlike the three required views above.
    view = finder.findOptionalView(source, R.id.toolbar_back, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
    }
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar_title = null;
    target.srl_sys = null;
    target.rl_right_container = null;
  }
}
