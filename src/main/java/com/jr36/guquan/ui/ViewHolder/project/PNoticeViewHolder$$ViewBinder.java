/*
 * Looks up the required tv_notice view in the source and casts it to a TextView for the
 * PNoticeViewHolder field; unbind sets that field back to null.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class PNoticeViewHolder$$ViewBinder<T extends PNoticeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'");
    target.tv_notice = finder.castView(view, R.id.tv_notice, "field 'tv_notice'");
  }

  @Override public void unbind(T target) {
    target.tv_notice = null;
  }
}
