/*
 * Binds the disclosure list screen. After the parent binder runs, it looks up the status layout,
 * the refresh layout and the list header by id and casts each into the matching activity field;
 * each must exist in the layout or the lookup fails. unbind nulls the same three fields, and no
 * click listeners are attached.
 */
package com.jr36.guquan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseActivity$$ViewBinder;
import com.jr36.guquan.ui.widget.DisclosureListHeaderView;
import com.jr36.guquan.ui.widget.StatusLayout;
import com.jr36.refreshlayout.RecyclerRefreshLayout;

public class InvestedDisclosureByIdActivity$$ViewBinder<T extends InvestedDisclosureByIdActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.status_content, "field 'status_content'");
    target.status_content = finder.castView(view, R.id.status_content, "field 'status_content'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    view = finder.findRequiredView(source, R.id.disclosure_list_header, "field 'disclosure_list_header'");
    target.disclosure_list_header = finder.castView(view, R.id.disclosure_list_header, "field 'disclosure_list_header'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.status_content = null;
    target.refresh_layout = null;
    target.disclosure_list_header = null;
  }
}
