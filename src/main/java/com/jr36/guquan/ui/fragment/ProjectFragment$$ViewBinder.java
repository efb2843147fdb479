/*
 * Attaches a ProjectFragment to its layout: bind fills the tab strip and pager fields from
 * required views and sends clicks on the search icon through a debouncing listener into the
 * target's onClick, while unbind clears only the two field references.
 */
package com.jr36.guquan.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.widget.PagerSlidingTabStrip;

public class ProjectFragment$$ViewBinder<T extends ProjectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.homePsts = (PagerSlidingTabStrip) finder.castView((View) finder.findRequiredView(source, R.id.home_psts, "field 'homePsts'"), R.id.home_psts, "field 'homePsts'");
    target.viewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    View view;
    // The description names the method, so a missing iv_search view is reported against onClick
    // rather than against a field.
    view = (View) finder.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
  }

  @Override
  public void unbind(T target) {
    target.homePsts = null;
    target.viewpager = null;
  }
}
