/*
 * Connects the first guide page to its layout by looking up the two required views by id and
 * storing them on the target as plain Views. unbind sets both fields back to null.
 */
package com.jr36.guquan.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class GuideFragment1$$ViewBinder<T extends GuideFragment1> implements ButterKnife.ViewBinder<T> {
    @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_light, "field 'guide_light'");
    target.guide_light = view;
    view = finder.findRequiredView(source, R.id.guide_flag, "field 'guide_flag'");
    target.guide_flag = view;
  }

  @Override public void unbind(T target) {
    target.guide_light = null;
    target.guide_flag = null;
  }
}
