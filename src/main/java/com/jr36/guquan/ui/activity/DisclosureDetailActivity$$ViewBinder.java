/*
 * Binds DisclosureDetailActivity's six view fields to views in its layout and clears them again.
 * bind first lets the base binder fill the inherited fields, then looks up each id in source and
 * casts the view to the field's declared type. unbind mirrors this: the base fields are cleared
 * first, then each field here is set to null.
 */
package com.jr36.guquan.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseActivity$$ViewBinder;
import com.jr36.guquan.ui.widget.StatusLayout;

public class DisclosureDetailActivity$$ViewBinder<T extends DisclosureDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the field when the id is absent from source, so
    // a layout lacking any one of these ids can't be bound.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_c_name, "field 'tv_c_name'");
    target.tv_c_name = finder.castView(view, R.id.tv_c_name, "field 'tv_c_name'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    view = finder.findRequiredView(source, R.id.error_hint, "field 'error_hint'");
    target.error_hint = finder.castView(view, R.id.error_hint, "field 'error_hint'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Setting the fields to null drops the activity's references to the views once unbinding runs.
    target.tv_name = null;
    target.tv_c_name = null;
    target.tv_time = null;
    target.tv_desc = null;
    target.error_hint = null;
    target.ll_container = null;
  }
}
