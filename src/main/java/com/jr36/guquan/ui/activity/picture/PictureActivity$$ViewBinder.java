/*
 * Binds PictureActivity's views after the base binder has run. It stores the required choose_view
 * in the target field and routes clicks on four views (pic_choose_ll, pic_camera, pic_gallery,
 * pic_cancel) to the one target.onClick, where the view id decides the action. unbind runs the
 * base unbind and then clears the stored field.
 */
package com.jr36.guquan.ui.activity.picture;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseActivity$$ViewBinder;

public class PictureActivity$$ViewBinder<T extends PictureActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field or method in that error.
    view = finder.findRequiredView(source, R.id.choose_view, "field 'choose_view'");
    target.choose_view = view;
    view = finder.findRequiredView(source, R.id.pic_choose_ll, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // camera or gallery requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pic_camera, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pic_gallery, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pic_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the field reference is cleared; the click listeners set in bind stay on their views.
    target.choose_view = null;
  }
}
