/*
 * Attaches the company name, title and time text views of a disclosure row to an
 * InvestDisclosureViewHolder. bind looks up and casts each required id from source, failing when
 * one is absent. unbind clears all three fields so the holder no longer holds the views.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class InvestDisclosureViewHolder$$ViewBinder<T extends InvestDisclosureViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tv_c_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_c_name, "field 'tv_c_name'"), R.id.tv_c_name, "field 'tv_c_name'");
        target.tv_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.tv_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
    }

    @Override
    public void unbind(T target) {
        target.tv_c_name = null;
        target.tv_name = null;
        target.tv_time = null;
    }
}
