/*
 * Fills a ForumFragment's eight view fields from its layout and clears them again. bind looks up
 * each id through ButterKnife's Finder and assigns the result to the matching package-visible
 * field. unbind nulls the same fields, so the fragment keeps no view references after it runs.
 */
package com.jr36.guquan.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class ForumFragment$$ViewBinder<T extends ForumFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id makes the Finder throw, and the quoted field
   * description goes into that error message. castView casts to the field's declared widget type,
   * so an id that points to a different widget class fails here rather than in later use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot_view, "field 'clubHotModelView'");
    target.clubHotModelView = finder.castView(view, R.id.hot_view, "field 'clubHotModelView'");
    view = finder.findRequiredView(source, R.id.project_view, "field 'projectModelView'");
    target.projectModelView = finder.castView(view, R.id.project_view, "field 'projectModelView'");
    view = finder.findRequiredView(source, R.id.multiple_view, "field 'projMultipleModelView'");
    target.projMultipleModelView = finder.castView(view, R.id.multiple_view, "field 'projMultipleModelView'");
    view = finder.findRequiredView(source, R.id.auto_banner, "field 'auto_banner'");
    target.auto_banner = finder.castView(view, R.id.auto_banner, "field 'auto_banner'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The two spacer fields are declared as plain View, so the found view is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.space_project, "field 'space_project'");
    target.space_project = view;
    view = finder.findRequiredView(source, R.id.space_multiple, "field 'space_multiple'");
    target.space_multiple = view;
  }

  /**
   * Nulls exactly the eight fields that bind set, and no others.
   */
  @Override public void unbind(T target) {
    target.clubHotModelView = null;
    target.projectModelView = null;
    target.projMultipleModelView = null;
    target.auto_banner = null;
    target.status = null;
    target.scrollView = null;
    target.space_project = null;
    target.space_multiple = null;
  }
}
