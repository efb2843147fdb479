/*
 * Attaches the views of a preview card to an ItemPreProjectViewHolder. bind finds each required id
 * in source, casts the image and two text views to their types, and keeps the cover and two
 * spacers as plain View. unbind nulls all six fields.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class ItemPreProjectViewHolder$$ViewBinder<T extends ItemPreProjectViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.imageView = finder.castView((View) finder.findRequiredView(source, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'");
        target.invest_name = finder.castView((View) finder.findRequiredView(source, R.id.invest_name, "field 'invest_name'"), R.id.invest_name, "field 'invest_name'");
        target.invest_brief = finder.castView((View) finder.findRequiredView(source, R.id.invest_brief, "field 'invest_brief'"), R.id.invest_brief, "field 'invest_brief'");
        // Every lookup is required, so the card layout must contain v_cover, bottom_space and
        // top_space even when the holder later hides the spacers.
        target.v_cover = (View) finder.findRequiredView(source, R.id.v_cover, "field 'v_cover'");
        target.bottom_space = (View) finder.findRequiredView(source, R.id.bottom_space, "field 'bottom_space'");
        target.top_space = (View) finder.findRequiredView(source, R.id.top_space, "field 'top_space'");
    }

    @Override
    public void unbind(T target) {
        target.imageView = null;
        target.invest_name = null;
        target.invest_brief = null;
        target.v_cover = null;
        target.bottom_space = null;
        target.top_space = null;
    }
}
