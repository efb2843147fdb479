/*
 * Finds the four forum row text views by id in the source and casts each into the matching
 * ForumViewHolder field. findRequiredView reports an error if any of the four ids is absent from
 * the layout. unbind then sets all four fields back to null. It leaves the views themselves
 * untouched.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class ForumViewHolder$$ViewBinder<T extends ForumViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_forum_content, "field 'tv_forum_content'");
    target.tv_forum_content = finder.castView(view, R.id.tv_forum_content, "field 'tv_forum_content'");
    view = finder.findRequiredView(source, R.id.tv_forum_name, "field 'tv_forum_name'");
    target.tv_forum_name = finder.castView(view, R.id.tv_forum_name, "field 'tv_forum_name'");
    view = finder.findRequiredView(source, R.id.tv_forum_count, "field 'tv_forum_count'");
    target.tv_forum_count = finder.castView(view, R.id.tv_forum_count, "field 'tv_forum_count'");
    view = finder.findRequiredView(source, R.id.tv_forum_view, "field 'tv_forum_view'");
    target.tv_forum_view = finder.castView(view, R.id.tv_forum_view, "field 'tv_forum_view'");
  }

  @Override public void unbind(T target) {
    target.tv_forum_content = null;
    target.tv_forum_name = null;
    target.tv_forum_count = null;
    target.tv_forum_view = null;
  }
}
