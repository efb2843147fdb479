/*
 * Connects NewsFragment's tab strip and pager fields to views from a given source. bind finds the
 * required ids home_psts and viewpager and casts each into its field. unbind sets both back to
 * null so the fragment no longer keeps them.
 */
package com.jr36.guquan.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.widget.PagerSlidingTabStrip;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_psts, "field 'homePsts'");
    target.homePsts = finder.castView(view, R.id.home_psts, "field 'homePsts'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.homePsts = null;
    target.viewpager = null;
  }
}
