/*
 * Connects GuideActivity's annotated fields to views in its inflated layout and sends clicks on
 * the enter view to the activity's onClick. unbind clears those same fields. The parent binder
 * runs first in both directions, so base-class views are bound and released before these.
 */
package com.jr36.guquan.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseActivity$$ViewBinder;

public class GuideActivity$$ViewBinder<T extends GuideActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each required lookup fails with the quoted field description if the id is missing from the
    // layout, so removing any of these five views makes binding fail instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.indicator_ll, "field 'indicator_ll'");
    target.indicator_ll = finder.castView(view, R.id.indicator_ll, "field 'indicator_ll'");
    view = finder.findRequiredView(source, R.id.spot_1, "field 'spot_1'");
    target.spot_1 = finder.castView(view, R.id.spot_1, "field 'spot_1'");
    view = finder.findRequiredView(source, R.id.spot_2, "field 'spot_2'");
    target.spot_2 = finder.castView(view, R.id.spot_2, "field 'spot_2'");
    view = finder.findRequiredView(source, R.id.come_in, "field 'come_in' and method 'onClick'");
    target.come_in = view;
    // The debouncing listener drops taps that come in rapid succession, so one burst of taps
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.viewPager = null;
    target.indicator_ll = null;
    target.spot_1 = null;
    target.spot_2 = null;
    target.come_in = null;
  }
}
