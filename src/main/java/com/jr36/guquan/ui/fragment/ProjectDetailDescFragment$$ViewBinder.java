/*
 * Binds the fragment's single RecyclerView by id. A layout without that id fails at binding time,
 * and unbind nulls the field so the fragment no longer holds the released view.
 */
package com.jr36.guquan.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class ProjectDetailDescFragment$$ViewBinder<T extends com.jr36.guquan.ui.fragment.ProjectDetailDescFragment>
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
