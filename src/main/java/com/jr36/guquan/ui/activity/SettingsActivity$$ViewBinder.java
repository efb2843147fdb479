/*
 * Binds the settings screen's views onto SettingsActivity's fields and sends clicks from five
 * views to the activity's single onClick handler. bind fills three fields by id, then attaches one
 * listener per clickable id. unbind clears those fields again. The description string passed with
 * each lookup names the field or method that needed the view, for use in the error raised when an
 * id is absent from the layout.
 */
package com.jr36.guquan.ui.activity;

import android.view.View;

import com.jr36.guquan.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> extends com.jr36.guquan.ui.base.BaseActivity$$ViewBinder<T> {
  /**
   * The base binder runs first, so the base class's bindings exist before this class adds its own.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The tv_cache field is filled from the view whose id is tv_content.
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_cache'");
    target.tv_cache = finder.castView(view, R.id.tv_content, "field 'tv_cache'");
    view = finder.findRequiredView(source, R.id.fl_set_exit, "field 'fl_set_exit'");
    target.fl_set_exit = finder.castView(view, R.id.fl_set_exit, "field 'fl_set_exit'");
    view = finder.findRequiredView(source, R.id.iv_red_hint, "field 'iv_red_hint'");
    // No cast is needed because the field is declared as a plain View.
    target.iv_red_hint = view;
    // All five listeners call the same target.onClick, which tells them apart by view id; the
    // debouncing listener also drops a click that follows another too closely.
    view = finder.findRequiredView(source, R.id.settings_message, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.settings_clear_cache, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.settings_new_version, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.settings_about_36kr, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_out, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the three fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_cache = null;
    target.fl_set_exit = null;
    target.iv_red_hint = null;
  }
}
