/*
 * Looks up each view field of a ProjectListAdapter content holder by id in the given source and
 * assigns it to the matching field, then nulls every field on unbind. The lookups do not depend on
 * one another, so their order carries no meaning. A layout missing any of these ids makes bind
 * fail.
 */
package com.jr36.guquan.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.widget.WaveProgressView;

public class ProjectListAdapter$ContentViewHolder$$ViewBinder<T extends ProjectListAdapter.ContentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each pair finds a required view, failing if the id is missing, then casts it to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.invest_name, "field 'invest_name'");
    target.invest_name = finder.castView(view, R.id.invest_name, "field 'invest_name'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'iv_status'");
    target.iv_status = finder.castView(view, R.id.iv_status, "field 'iv_status'");
    // progress is cast to the custom WaveProgressView, so the view with this id must be that
    // widget.
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.progress_value, "field 'progress_value'");
    target.progress_value = finder.castView(view, R.id.progress_value, "field 'progress_value'");
    view = finder.findRequiredView(source, R.id.invest_target, "field 'invest_target'");
    target.invest_target = finder.castView(view, R.id.invest_target, "field 'invest_target'");
    view = finder.findRequiredView(source, R.id.invest_desc, "field 'invest_desc'");
    target.invest_desc = finder.castView(view, R.id.invest_desc, "field 'invest_desc'");
    view = finder.findRequiredView(source, R.id.invest_stage, "field 'invest_stage'");
    target.invest_stage = finder.castView(view, R.id.invest_stage, "field 'invest_stage'");
    view = finder.findRequiredView(source, R.id.invest_sell, "field 'invest_sell'");
    target.invest_sell = finder.castView(view, R.id.invest_sell, "field 'invest_sell'");
    view = finder.findRequiredView(source, R.id.min_invest, "field 'min_invest'");
    target.min_invest = finder.castView(view, R.id.min_invest, "field 'min_invest'");
    view = finder.findRequiredView(source, R.id.lead_invest, "field 'lead_invest'");
    target.lead_invest = finder.castView(view, R.id.lead_invest, "field 'lead_invest'");
    // rl_line, ll_stage_info and rl_status are plain View fields, so the found view is assigned
    // without a cast.
    view = finder.findRequiredView(source, R.id.rl_line, "field 'rl_line'");
    target.rl_line = view;
    view = finder.findRequiredView(source, R.id.invest_entertainment, "field 'invest_entertainment'");
    target.invest_entertainment = finder.castView(view, R.id.invest_entertainment, "field 'invest_entertainment'");
    view = finder.findRequiredView(source, R.id.ll_stage_info, "field 'll_stage_info'");
    target.ll_stage_info = view;
    view = finder.findRequiredView(source, R.id.rl_status, "field 'rl_status'");
    target.rl_status = view;
    // tv_status_1 and tv_status_2 are the two badge labels that the holder fills from a project's
    // two tags and shows inside rl_status.
    view = finder.findRequiredView(source, R.id.tv_status_1, "field 'tv_status_1'");
    target.tv_status_1 = finder.castView(view, R.id.tv_status_1, "field 'tv_status_1'");
    view = finder.findRequiredView(source, R.id.tv_status_2, "field 'tv_status_2'");
    target.tv_status_2 = finder.castView(view, R.id.tv_status_2, "field 'tv_status_2'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned, all seventeen of them. Afterwards the holder keeps no
    // references to the inflated views.
    target.imageView = null;
    target.invest_name = null;
    target.iv_status = null;
    target.progress = null;
    target.progress_value = null;
    target.invest_target = null;
    target.invest_desc = null;
    target.invest_stage = null;
    target.invest_sell = null;
    target.min_invest = null;
    target.lead_invest = null;
    target.rl_line = null;
    target.invest_entertainment = null;
    target.ll_stage_info = null;
    target.rl_status = null;
    target.tv_status_1 = null;
    target.tv_status_2 = null;
  }
}
