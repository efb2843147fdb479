/*
 * Binds ImagePreviewActivity's zoomable image view and progress view after the parent binder's
 * views. Binding fails with the quoted description if either id is missing. unbind nulls both
 * after the parent has released its own views.
 */
package com.jr36.guquan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseActivity$$ViewBinder;

public class ImagePreviewActivity$$ViewBinder<T extends ImagePreviewActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.imageView = null;
    target.progress = null;
  }
}
