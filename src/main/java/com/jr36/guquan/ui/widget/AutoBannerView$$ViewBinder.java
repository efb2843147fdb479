/*
 * Fills AutoBannerView's five bound view fields from its inflated layout and clears them again in
 * unbind. bind looks each view up by resource id, fails when a required view is absent, and casts
 * it to the field's type. Clicks on the error panel go through a debouncing listener into the
 * target's onClick. unbind nulls the same five fields so the views are no longer held.
 */
package com.jr36.guquan.ui.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;

public class AutoBannerView$$ViewBinder<T extends AutoBannerView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loopViewpager, "field 'autoLoopViewPager'");
    target.autoLoopViewPager = finder.castView(view, R.id.loopViewpager, "field 'autoLoopViewPager'");
    view = finder.findRequiredView(source, R.id.circleIndicator, "field 'circleIndicator'");
    target.circleIndicator = finder.castView(view, R.id.circleIndicator, "field 'circleIndicator'");
    // The error panel is stored as a plain View with no cast. Its listener filters rapid repeat
    // clicks before delegating to the target.
    view = finder.findRequiredView(source, R.id.banner_error, "field 'banner_error' and method 'onClick'");
    target.banner_error = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh'");
    target.iv_refresh = finder.castView(view, R.id.iv_refresh, "field 'iv_refresh'");
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'");
    target.tv_error = finder.castView(view, R.id.tv_error, "field 'tv_error'");
  }

  @Override public void unbind(T target) {
    target.autoLoopViewPager = null;
    target.circleIndicator = null;
    target.banner_error = null;
    target.iv_refresh = null;
    target.tv_error = null;
  }
}
