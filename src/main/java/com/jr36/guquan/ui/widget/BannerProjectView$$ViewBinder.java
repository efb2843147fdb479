/*
 * Copies the five required child views of a BannerProjectView into its fields by resource id, and
 * later clears them. bind looks each id up in the source, failing when an id is absent, and casts
 * the view to the field's declared type. The reload row and refresh icon are held as plain View,
 * so they skip the cast. unbind sets every field to null so the target no longer holds those
 * views.
 */
package com.jr36.guquan.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class BannerProjectView$$ViewBinder<T extends BannerProjectView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auto_banner, "field 'auto_banner'");
    target.auto_banner = finder.castView(view, R.id.auto_banner, "field 'auto_banner'");
    view = finder.findRequiredView(source, R.id.flipper_broad_cast, "field 'flipper_broad_cast'");
    target.flipper_broad_cast = finder.castView(view, R.id.flipper_broad_cast, "field 'flipper_broad_cast'");
    view = finder.findRequiredView(source, R.id.cast_ll_reload, "field 'cast_ll_reload'");
    target.cast_ll_reload = view;
    view = finder.findRequiredView(source, R.id.cast_tv_error, "field 'cast_tv_error'");
    target.cast_tv_error = finder.castView(view, R.id.cast_tv_error, "field 'cast_tv_error'");
    view = finder.findRequiredView(source, R.id.cast_iv_refresh, "field 'cast_iv_refresh'");
    target.cast_iv_refresh = view;
  }

  @Override public void unbind(T target) {
    target.auto_banner = null;
    target.flipper_broad_cast = null;
    target.cast_ll_reload = null;
    target.cast_tv_error = null;
    target.cast_iv_refresh = null;
  }
}
