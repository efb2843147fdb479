package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

/**
 * tv_desc and iv_button are both required, and a missing id throws during binding.
 */
public class PLinkSingleViewHolder$$ViewBinder<T extends PLinkSingleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    view = finder.findRequiredView(source, R.id.iv_button, "field 'iv_button'");
    target.iv_button = finder.castView(view, R.id.iv_button, "field 'iv_button'");
  }

  /**
   * Clears both references.
   */
  @Override public void unbind(T target) {
    target.tv_desc = null;
    target.iv_button = null;
  }
}
