/*
 * Connects each bound field of a NewsViewHolder to the view with the matching id in its layout,
 * and clears those fields again on unbind. The text and image fields pass through castView to get
 * their declared types, while line is a plain View and is stored as found.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class NewsViewHolder$$ViewBinder<T extends com.jr36.guquan.ui.ViewHolder.NewsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A required lookup fails at bind time, naming the quoted field, when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.news_name, "field 'news_name'");
    target.news_name = finder.castView(view, R.id.news_name, "field 'news_name'");
    view = finder.findRequiredView(source, R.id.news_lab, "field 'news_lab'");
    target.news_lab = finder.castView(view, R.id.news_lab, "field 'news_lab'");
    view = finder.findRequiredView(source, R.id.news_time, "field 'news_time'");
    target.news_time = finder.castView(view, R.id.news_time, "field 'news_time'");
    view = finder.findRequiredView(source, R.id.iv_new_logo, "field 'iv_new_logo'");
    target.iv_new_logo = finder.castView(view, R.id.iv_new_logo, "field 'iv_new_logo'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  @Override
  public void unbind(T target) {
    // After unbind every field is null, so any later use of these views throws.
    target.news_name = null;
    target.news_lab = null;
    target.news_time = null;
    target.iv_new_logo = null;
    target.line = null;
  }
}
