/*
 * Binds the description row's TextView by id inside each inflated item view; the lookup is
 * required, so a row layout lacking it fails at binding, and unbind clears the field.
 */
package com.jr36.guquan.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class ProjectDetailDescFragment$ViewHolder$$ViewBinder<T extends com.jr36.guquan.ui.fragment.ProjectDetailDescFragment.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.notice_content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.notice_content, "field 'notice_content'"), R.id.notice_content, "field 'notice_content'");
  }

  @Override
  public void unbind(T target) {
    target.notice_content = null;
  }
}
