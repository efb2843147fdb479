/*
 * Looks up a hot club row's name, count and button text views by their required ids, failing if
 * one is absent, and casts them into the holder's fields. unbind sets all three to null so the
 * holder drops its references.
 */
package com.jr36.guquan.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class ClubHotModelView$ViewHolder$$ViewBinder<T extends ClubHotModelView.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.club_name, "field 'club_name'");
    target.club_name = finder.castView(view, R.id.club_name, "field 'club_name'");
    view = finder.findRequiredView(source, R.id.club_count, "field 'club_count'");
    target.club_count = finder.castView(view, R.id.club_count, "field 'club_count'");
    view = finder.findRequiredView(source, R.id.club_bt, "field 'club_bt'");
    target.club_bt = finder.castView(view, R.id.club_bt, "field 'club_bt'");
  }

  @Override public void unbind(T target) {
    target.club_name = null;
    target.club_count = null;
    target.club_bt = null;
  }
}
