/*
 * Connects PTeamViewHolder's six fields to views in the member layout. Four are looked up and cast
 * to ImageView or TextView, while bottom_line and line keep the plain View type. unbind clears all
 * six.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class PTeamViewHolder$$ViewBinder<T extends PTeamViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.iv_imageview = finder.castView((View) finder.findRequiredView(source, R.id.iv_imageview, "field 'iv_imageview'"), R.id.iv_imageview, "field 'iv_imageview'");
        target.tv_job = finder.castView((View) finder.findRequiredView(source, R.id.tv_job, "field 'tv_job'"), R.id.tv_job, "field 'tv_job'");
        target.tv_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.tv_desc = finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'"), R.id.tv_desc, "field 'tv_desc'");
        // No castView is needed for the two divider views because their fields are declared as
        // View.
        target.bottom_line = finder.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
        target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, any access to these fields throws NullPointerException until bind runs
        // again.
        target.iv_imageview = null;
        target.tv_job = null;
        target.tv_name = null;
        target.tv_desc = null;
        target.bottom_line = null;
        target.line = null;
    }
}
