/*
 * Connects the sixteen view fields of MyFollowViewHolder to views found by id in a project card's
 * layout, and unbind releases them. Fields declared as ImageView or TextView go through castView
 * after the lookup. line, ll_stage_info and rl_status are plain View fields and are assigned
 * straight from findRequiredView. Every lookup is required, so if the layout lacks any of these
 * ids, bind fails with an error naming that field instead of leaving a null that would break
 * later.
 */
package com.jr36.guquan.ui.ViewHolder;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class MyFollowViewHolder$$ViewBinder<T extends MyFollowViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.imageView = finder.castView(finder.findRequiredView(source, R.id.imageView, "field 'imageView'"),
                R.id.imageView, "field 'imageView'");
        target.invest_name = finder.castView(finder.findRequiredView(source, R.id.invest_name, "field 'invest_name'"),
                R.id.invest_name, "field 'invest_name'");
        target.iv_status = finder.castView(finder.findRequiredView(source, R.id.iv_status, "field 'iv_status'"),
                R.id.iv_status, "field 'iv_status'");
        target.invest_target = finder.castView(finder.findRequiredView(source, R.id.invest_target, "field 'invest_target'"),
                R.id.invest_target, "field 'invest_target'");
        target.invest_desc = finder.castView(finder.findRequiredView(source, R.id.invest_desc, "field 'invest_desc'"),
                R.id.invest_desc, "field 'invest_desc'");
        target.invest_stage = finder.castView(finder.findRequiredView(source, R.id.invest_stage, "field 'invest_stage'"),
                R.id.invest_stage, "field 'invest_stage'");
        target.invest_sell = finder.castView(finder.findRequiredView(source, R.id.invest_sell, "field 'invest_sell'"),
                R.id.invest_sell, "field 'invest_sell'");
        target.min_invest = finder.castView(finder.findRequiredView(source, R.id.min_invest, "field 'min_invest'"),
                R.id.min_invest, "field 'min_invest'");
        target.lead_invest = finder.castView(finder.findRequiredView(source, R.id.lead_invest, "field 'lead_invest'"),
                R.id.lead_invest, "field 'lead_invest'");
        target.invest_progress = finder.castView(finder.findRequiredView(source, R.id.invest_progress, "field 'invest_progress'"),
                R.id.invest_progress, "field 'invest_progress'");
        // line is the divider that bindData shows or hides. It needs no cast because its field is
        // a plain View.
        target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.invest_entertainment = finder.castView(finder.findRequiredView(source, R.id.invest_entertainment, "field 'invest_entertainment'"),
                R.id.invest_entertainment, "field 'invest_entertainment'");
        // ll_stage_info is only toggled for visibility by the holder, so the untyped View result
        // is enough.
        target.ll_stage_info = finder.findRequiredView(source, R.id.ll_stage_info, "field 'll_stage_info'");

        // rl_status and the two texts after it form the two-tag badge that the holder shows in
        // place of iv_status.
        target.rl_status = finder.findRequiredView(source, R.id.rl_status, "field 'rl_status'");
        target.tv_status_1 = finder.castView(finder.findRequiredView(source, R.id.tv_status_1, "field 'tv_status_1'"),
                R.id.tv_status_1, "field 'tv_status_1'");
        target.tv_status_2 = finder.castView(finder.findRequiredView(source, R.id.tv_status_2, "field 'tv_status_2'"),
                R.id.tv_status_2, "field 'tv_status_2'");
    }

    /**
     * Nulls the same sixteen fields that bind sets. A field added to bind has to be cleared here
     * as well, or the holder keeps a view reference after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.imageView = null;
        target.invest_name = null;
        target.iv_status = null;
        target.invest_target = null;
        target.invest_desc = null;
        target.invest_stage = null;
        target.invest_sell = null;
        target.min_invest = null;
        target.lead_invest = null;
        target.invest_progress = null;
        target.line = null;
        target.invest_entertainment = null;
        target.ll_stage_info = null;
        target.rl_status = null;
        target.tv_status_1 = null;
        target.tv_status_2 = null;
    }

}
