/*
 * Finds the seven required panel and text views of an EmptyLayout by id and casts each one to the
 * declared type of its field. unbind clears those same seven fields. The finder looks in the given
 * source, which must already hold the inflated empty layout. A missing id makes bind fail, so a
 * field is never left unset.
 */
package com.jr36.guquan.ui.widget;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class EmptyLayout$$ViewBinder<T extends EmptyLayout> implements ButterKnife.ViewBinder<T> {
  /**
   * The descriptions use the field names, not the ids. For example, the id rl_emtpy is reported as
   * 'emtpyView' and rl_loading as 'loadingView'.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_emtpy, "field 'emtpyView'");
    target.emtpyView = finder.castView(view, R.id.rl_emtpy, "field 'emtpyView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.rl_loading, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'tv_loading'");
    target.tv_loading = finder.castView(view, R.id.tv_loading, "field 'tv_loading'");
    view = finder.findRequiredView(source, R.id.rl_error, "field 'errorView'");
    target.errorView = finder.castView(view, R.id.rl_error, "field 'errorView'");
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'");
    target.tv_error = finder.castView(view, R.id.tv_error, "field 'tv_error'");
    view = finder.findRequiredView(source, R.id.bt_reload, "field 'bt_reload'");
    target.bt_reload = finder.castView(view, R.id.bt_reload, "field 'bt_reload'");
  }

  /**
   * Clears every reference that bind set, so the layout's views are no longer held by the target.
   */
  @Override public void unbind(T target) {
    target.emtpyView = null;
    target.tv_empty = null;
    target.loadingView = null;
    target.tv_loading = null;
    target.errorView = null;
    target.tv_error = null;
    target.bt_reload = null;
  }
}
