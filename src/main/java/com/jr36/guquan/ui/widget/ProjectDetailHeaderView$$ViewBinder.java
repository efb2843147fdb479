/*
 * Binds the child views of a ProjectDetailHeaderView for ButterKnife. bind looks up each view by
 * id in the source and stores it in the matching package-visible field of the target. Views whose
 * field type is a narrower widget go through castView; plain View fields take the found view as
 * is. unbind nulls the same 19 fields so the target stops holding the view tree.
 * ProjectDetailHeaderView reaches this class through its ButterKnife.bind(this) call during
 * construction.
 */
package com.jr36.guquan.ui.widget;

import android.view.View;

import com.jr36.guquan.R;

/**
 * ButterKnife finds this binder by the target class name plus the "$$ViewBinder" suffix, so the
 * class name must keep that form.
 */
public class ProjectDetailHeaderView$$ViewBinder<T extends com.jr36.guquan.ui.widget.ProjectDetailHeaderView> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required: if an id is missing from the inflated layout, findRequiredView
     * fails and reports the quoted field description, so every id here must exist in the header
     * layout.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.iv_status, "field 'iv_status'");
        target.iv_status = finder.castView(view, R.id.iv_status, "field 'iv_status'");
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
        view = finder.findRequiredView(source, R.id.invest_name, "field 'invest_name'");
        target.invest_name = finder.castView(view, R.id.invest_name, "field 'invest_name'");
        view = finder.findRequiredView(source, R.id.ll_stage_info, "field 'll_stage_info'");
        // ll_stage_info is declared as a plain View, so no cast is needed; rl_progress, rl_leader
        // and rl_status below follow the same rule.
        target.ll_stage_info = view;
        view = finder.findRequiredView(source, R.id.invest_entertainment, "field 'invest_entertainment'");
        target.invest_entertainment = finder.castView(view, R.id.invest_entertainment, "field 'invest_entertainment'");
        view = finder.findRequiredView(source, R.id.rl_progress, "field 'rl_progress'");
        target.rl_progress = view;
        view = finder.findRequiredView(source, R.id.rl_leader, "field 'rl_leader'");
        target.rl_leader = view;
        view = finder.findRequiredView(source, R.id.invest_order, "field 'invest_order'");
        target.invest_order = finder.castView(view, R.id.invest_order, "field 'invest_order'");
        view = finder.findRequiredView(source, R.id.rl_status, "field 'rl_status'");
        target.rl_status = view;
        view = finder.findRequiredView(source, R.id.tv_status_1, "field 'tv_status_1'");
        target.tv_status_1 = finder.castView(view, R.id.tv_status_1, "field 'tv_status_1'");
        view = finder.findRequiredView(source, R.id.tv_status_2, "field 'tv_status_2'");
        target.tv_status_2 = finder.castView(view, R.id.tv_status_2, "field 'tv_status_2'");
    }

    /**
     * Clears exactly the fields that bind set, in the same order; adding a bound field means
     * adding it in both methods.
     */
    @Override public void unbind(T target) {
        target.imageView = null;
        target.iv_status = null;
        target.progress = null;
        target.progress_value = null;
        target.invest_target = null;
        target.invest_desc = null;
        target.invest_stage = null;
        target.invest_sell = null;
        target.min_invest = null;
        target.lead_invest = null;
        target.invest_name = null;
        target.ll_stage_info = null;
        target.invest_entertainment = null;
        target.rl_progress = null;
        target.rl_leader = null;
        target.invest_order = null;
        target.rl_status = null;
        target.tv_status_1 = null;
        target.tv_status_2 = null;
    }
}
