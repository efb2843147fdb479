/*
 * Wires the five views of a PManagerViewHolder row to its fields and releases them. bind finds
 * each required view by id in the source, reporting the field description if it is absent, and
 * casts it to the field's declared type.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class PManagerViewHolder$$ViewBinder<T extends PManagerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_wchat, "field 'tv_wchat'");
    target.tv_wchat = finder.castView(view, R.id.tv_wchat, "field 'tv_wchat'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tv_position'");
    target.tv_position = finder.castView(view, R.id.tv_position, "field 'tv_position'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    view = finder.findRequiredView(source, R.id.iv_avtar, "field 'iv_avtar'");
    target.iv_avtar = finder.castView(view, R.id.iv_avtar, "field 'iv_avtar'");
  }

  /**
   * Only view references are cleared; the click listener that PManagerViewHolder puts on tv_wchat
   * and its stored wechat string are left as they are.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_wchat = null;
    target.tv_position = null;
    target.tv_desc = null;
    target.iv_avtar = null;
  }
}
