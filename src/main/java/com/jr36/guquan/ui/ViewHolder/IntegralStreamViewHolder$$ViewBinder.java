/*
 * Attaches the three text views of a points history row to an IntegralStreamViewHolder. bind finds
 * each id in source and casts it to TextView, failing if one is missing. unbind sets all three
 * fields back to null so the holder no longer holds the row's views.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class IntegralStreamViewHolder$$ViewBinder<T extends IntegralStreamViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tv_type = finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'"), R.id.tv_type, "field 'tv_type'");
        target.tv_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
        target.tv_number = finder.castView((View) finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'"), R.id.tv_number, "field 'tv_number'");
    }

    @Override
    public void unbind(T target) {
        target.tv_type = null;
        target.tv_time = null;
        target.tv_number = null;
    }
}
