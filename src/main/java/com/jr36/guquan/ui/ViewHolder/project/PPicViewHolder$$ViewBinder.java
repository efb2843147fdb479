/*
 * Finds the required ll_imageview container in the source and casts it to a LinearLayout for the
 * PPicViewHolder field; unbind releases that reference.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class PPicViewHolder$$ViewBinder<T extends PPicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_imageview, "field 'll_imageview'");
    target.ll_imageview = finder.castView(view, R.id.ll_imageview, "field 'll_imageview'");
  }

  @Override public void unbind(T target) {
    target.ll_imageview = null;
  }
}
