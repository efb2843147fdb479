/*
 * Binds the fragment's RecyclerView by id, failing at binding time when the layout lacks it;
 * unbind sets the field back to null so the released view is not retained.
 */
package com.jr36.guquan.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class ProjectDetailFnancingFragment$$ViewBinder<T extends com.jr36.guquan.ui.fragment.ProjectDetailFnancingFragment>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
