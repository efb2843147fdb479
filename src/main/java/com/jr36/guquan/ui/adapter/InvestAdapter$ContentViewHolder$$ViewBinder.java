/*
 * Connects the fourteen views of an investment list row to the ContentViewHolder fields.
 * findRequiredView looks up each one by id, so a layout missing any of them fails during binding,
 * and each typed field is cast to its declared widget type. unbind reverses this by nulling every
 * field.
 */
package com.jr36.guquan.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.widget.WaveProgressView;

public class InvestAdapter$ContentViewHolder$$ViewBinder<T extends InvestAdapter.ContentViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run against source, the row view that was passed in, one field at a time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.invest_name, "field 'invest_name'");
    target.invest_name = finder.castView(view, R.id.invest_name, "field 'invest_name'");
    view = finder.findRequiredView(source, R.id.invest_status, "field 'invest_status'");
    target.invest_status = finder.castView(view, R.id.invest_status, "field 'invest_status'");
    // progress is a WaveProgressView, so castView checks the found view against that custom type.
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
    // rl_line, invest_entertainment and ll_stage_info are declared as plain View, so the found
    // view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.rl_line, "field 'rl_line'");
    target.rl_line = view;
    view = finder.findRequiredView(source, R.id.invest_entertainment, "field 'invest_entertainment'");
    target.invest_entertainment = view;
    view = finder.findRequiredView(source, R.id.ll_stage_info, "field 'll_stage_info'");
    target.ll_stage_info = view;
  }

  /**
   * Nulling the references lets the holder drop its views; reading these fields before another
   * bind gives a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.invest_name = null;
    target.invest_status = null;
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
  }
}
