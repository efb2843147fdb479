/*
 * Applies the base activity's bindings first, then sends taps on tv_look_big to the activity's
 * onClick through ButterKnife's DebouncingOnClickListener, which drops a rapid second tap.
 */
package com.jr36.guquan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseActivity$$ViewBinder;

public class ImageShowActivity$$ViewBinder<T extends ImageShowActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_look_big, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }    

  /**
   * Nothing else was bound here, so unbinding only defers to the base class.
   */
  @Override public void unbind(T target) {
    super.unbind(target);    
  }
}
