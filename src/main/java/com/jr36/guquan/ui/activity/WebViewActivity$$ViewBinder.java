/*
 * Wires WebViewActivity's layout views into its fields and its toolbar buttons to its click
 * handler. bind runs the base binder first, then looks up three required views and casts them to
 * their field types. It also puts debounced click listeners on the more and back buttons that call
 * target.onClick. unbind clears the same three fields after the base unbind.
 */
package com.jr36.guquan.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseActivity$$ViewBinder;

public class WebViewActivity$$ViewBinder<T extends com.jr36.guquan.ui.activity.WebViewActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base-class fields are bound first, so the base binder's lookups run before this class's.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id.
    view = (View) finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = (View) finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progress, "field 'progressBar'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.toolbar_title, "field 'tv_title'");
    // Both buttons forward to the same onClick, which tells them apart by view id.
    view = (View) finder.findRequiredView(source, R.id.web_more, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.ll_content = null;
    target.progressBar = null;
    target.tv_title = null;
  }
}
