/*
 * Connects a ProjectFinishFragment to its inflated layout: bind looks up five required views by id
 * in the given source, casts each to its field's type and stores it on the target, and unbind sets
 * the same five fields back to null so the target stops holding those views. bind has to run
 * before the fragment reads any of these fields.
 */
package com.jr36.guquan.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.widget.ProjectListStatusView;
import com.jr36.refreshlayout.RecyclerRefreshLayout;

public class ProjectFinishFragment$$ViewBinder<T extends ProjectFinishFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, and castView reports a type mismatch the same way.
    target.rv_invest = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_invest, "field 'rv_invest'"), R.id.rv_invest, "field 'rv_invest'");
    target.rl_error = (View) finder.findRequiredView(source, R.id.rl_error, "field 'rl_error'");
    target.tv_error = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'"), R.id.tv_error, "field 'tv_error'");
    target.refresh_layout = (RecyclerRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'"), R.id.refresh_layout, "field 'refresh_layout'");
    target.status_lable = (ProjectListStatusView) finder.castView((View) finder.findRequiredView(source, R.id.status_lable, "field 'status_lable'"), R.id.status_lable, "field 'status_lable'");
  }

  @Override
  public void unbind(T target) {
    target.rv_invest = null;
    target.rl_error = null;
    target.tv_error = null;
    target.refresh_layout = null;
    target.status_lable = null;
  }
}
