/*
 * Attaches the thirteen views of a project card row to a HomeProjectViewHolder. bind resolves each
 * id against source through the Finder and casts it to the declared field type, such as ImageView,
 * TextView or WaveProgressView. unbind nulls every field again. The fields stay null until bind
 * has run.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.widget.WaveProgressView;

public class HomeProjectViewHolder$$ViewBinder<T extends HomeProjectViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the given field description when the id is absent from the
        // layout, so the layout must contain every id listed here. castView then converts the view
        // to the field's type, naming the field if the cast fails.
        target.imageView = finder.castView((View) finder.findRequiredView(source, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'");
        target.invest_name = finder.castView((View) finder.findRequiredView(source, R.id.invest_name, "field 'invest_name'"), R.id.invest_name, "field 'invest_name'");
        // progress is the custom WaveProgressView, so the view with this id must be that type or a
        // subclass.
        target.progress = finder.castView((View) finder.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'");
        target.progress_value = finder.castView((View) finder.findRequiredView(source, R.id.progress_value, "field 'progress_value'"), R.id.progress_value, "field 'progress_value'");
        target.invest_target = finder.castView((View) finder.findRequiredView(source, R.id.invest_target, "field 'invest_target'"), R.id.invest_target, "field 'invest_target'");
        target.invest_target_ald = finder.castView((View) finder.findRequiredView(source, R.id.invest_target_ald, "field 'invest_target_ald'"), R.id.invest_target_ald, "field 'invest_target_ald'");
        target.invest_desc = finder.castView((View) finder.findRequiredView(source, R.id.invest_desc, "field 'invest_desc'"), R.id.invest_desc, "field 'invest_desc'");
        target.invest_stage = finder.castView((View) finder.findRequiredView(source, R.id.invest_stage, "field 'invest_stage'"), R.id.invest_stage, "field 'invest_stage'");
        target.invest_sell = finder.castView((View) finder.findRequiredView(source, R.id.invest_sell, "field 'invest_sell'"), R.id.invest_sell, "field 'invest_sell'");
        target.min_invest = finder.castView((View) finder.findRequiredView(source, R.id.min_invest, "field 'min_invest'"), R.id.min_invest, "field 'min_invest'");
        target.lead_invest = finder.castView((View) finder.findRequiredView(source, R.id.lead_invest, "field 'lead_invest'"), R.id.lead_invest, "field 'lead_invest'");
        // line and ll_stage_info are declared as View, so only the lookup is needed and no
        // narrower cast.
        target.line = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
        target.ll_stage_info = (View) finder.findRequiredView(source, R.id.ll_stage_info, "field 'll_stage_info'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to the row's views; any field read
        // after this returns null.
        target.imageView = null;
        target.invest_name = null;
        target.progress = null;
        target.progress_value = null;
        target.invest_target = null;
        target.invest_target_ald = null;
        target.invest_desc = null;
        target.invest_stage = null;
        target.invest_sell = null;
        target.min_invest = null;
        target.lead_invest = null;
        target.line = null;
        target.ll_stage_info = null;
    }
}
