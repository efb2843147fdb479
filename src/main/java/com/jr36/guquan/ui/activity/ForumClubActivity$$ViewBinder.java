/*
 * Binds ForumClubActivity's filter bar, status layout and refresh layout to their views after the
 * base binder's fields. Each lookup fails with an error naming the field if its id is absent.
 * unbind sets the three fields to null after the base fields are cleared, so the activity keeps no
 * view references once unbound.
 */
package com.jr36.guquan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.NewBaseActivity$$ViewBinder;
import com.jr36.guquan.ui.widget.ForumSelectFilterView;
import com.jr36.guquan.ui.widget.StatusLayout;
import com.jr36.refreshlayout.RecyclerRefreshLayout;

public class ForumClubActivity$$ViewBinder<T extends ForumClubActivity> extends NewBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.filter_select, "field 'filter_select'");
    target.filter_select = finder.castView(view, R.id.filter_select, "field 'filter_select'");
    view = finder.findRequiredView(source, R.id.status_container, "field 'status_container'");
    target.status_container = finder.castView(view, R.id.status_container, "field 'status_container'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.filter_select = null;
    target.status_container = null;
    target.refresh_layout = null;
  }
}
