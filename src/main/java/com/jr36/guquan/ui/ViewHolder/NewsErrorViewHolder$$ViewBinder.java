/*
 * Looks up the error text and the refresh icon of NewsErrorViewHolder by id and casts only
 * tv_error to TextView. unbind clears both fields. A missing id makes bind fail with an error
 * naming the field.
 */
package com.jr36.guquan.ui.ViewHolder;

import butterknife.ButterKnife;

import com.jr36.guquan.R;

public class NewsErrorViewHolder$$ViewBinder<T extends NewsErrorViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tv_error = finder.castView(finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'"),
                R.id.tv_error, "field 'tv_error'");
        target.iv_refresh = finder.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh'");

    }

    @Override
    public void unbind(T target) {
        target.tv_error = null;
        target.iv_refresh = null;
    }

}
