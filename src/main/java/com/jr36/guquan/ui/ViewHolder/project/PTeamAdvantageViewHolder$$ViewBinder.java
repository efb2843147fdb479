/*
 * Connects PTeamAdvantageViewHolder's two fields to views in its item layout. bind looks up each
 * id in source and casts the view to the field's type, and unbind sets both fields back to null.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class PTeamAdvantageViewHolder$$ViewBinder<T extends PTeamAdvantageViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent from the layout, and the quoted field name
        // identifies which binding is missing.
        target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.invest_reason = finder.castView((View) finder.findRequiredView(source, R.id.invest_reason, "field 'invest_reason'"), R.id.invest_reason, "field 'invest_reason'");
    }

    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.invest_reason = null;
    }

}
