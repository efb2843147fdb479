/*
 * Binds the three views that NewsListFragment declares with @Bind, found by id in the inflated
 * layout, and clears them again when the view is released.
 */
package com.jr36.guquan.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.widget.NewsListFilterView;
import com.jr36.guquan.ui.widget.StatusLayout;
import com.jr36.refreshlayout.RecyclerRefreshLayout;

public class NewsListFragment$$ViewBinder<T extends com.jr36.guquan.ui.fragment.NewsListFragment>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup uses findRequiredView, so a layout without one of these ids fails here during
    // binding rather than later as a null field; castView then checks that the view has the
    // field's type.
    target.refresh_layout = (RecyclerRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'"), R.id.refresh_layout, "field 'refresh_layout'");
    target.status_container = (StatusLayout) finder.castView((View) finder.findRequiredView(source, R.id.status_container, "field 'status_container'"), R.id.status_container, "field 'status_container'");
    target.news_list_filter = (NewsListFilterView) finder.castView((View) finder.findRequiredView(source, R.id.news_list_filter, "field 'news_list_filter'"), R.id.news_list_filter, "field 'news_list_filter'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment drop its references to views that have been torn down.
    target.refresh_layout = null;
    target.status_container = null;
    target.news_list_filter = null;
  }
}
