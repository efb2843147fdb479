/*
 * Binds FollowProjectActivity's status_content field after the base binder's fields, failing with
 * an error naming the field if the id is missing, and sets it back to null in unbind after the
 * base fields are cleared.
 */
package com.jr36.guquan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseActivity$$ViewBinder;
import com.jr36.guquan.ui.widget.StatusLayout;

public class FollowProjectActivity$$ViewBinder<T extends FollowProjectActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.status_content, "field 'status_content'");
    target.status_content = finder.castView(view, R.id.status_content, "field 'status_content'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.status_content = null;
  }
}
