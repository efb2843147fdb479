/*
 * Binds the five child views of a ProjectListStatusItemView for ButterKnife. bind stores each
 * required view in the matching field, casting the text views and assigning the plain View fields
 * directly. unbind nulls the same fields. It is reached through ButterKnife.bind(this) in the item
 * view's constructor, before the first setStatus call uses these fields.
 */
package com.jr36.guquan.ui.widget;

import android.view.View;

import com.jr36.guquan.R;

public class ProjectListStatusItemView$$ViewBinder<T extends com.jr36.guquan.ui.widget.ProjectListStatusItemView> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * A missing id in the item layout makes findRequiredView fail with the quoted field
     * description.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_no_click, "field 'tv_no_click'");
        target.tv_no_click = finder.castView(view, R.id.tv_no_click, "field 'tv_no_click'");
        view = finder.findRequiredView(source, R.id.rl_next_select, "field 'rl_next_select'");
        target.rl_next_select = view;
        view = finder.findRequiredView(source, R.id.tv_hint_next, "field 'tv_hint_next'");
        target.tv_hint_next = finder.castView(view, R.id.tv_hint_next, "field 'tv_hint_next'");
        view = finder.findRequiredView(source, R.id.tv_next_fa_number, "field 'tv_next_fa_number'");
        target.tv_next_fa_number = finder.castView(view, R.id.tv_next_fa_number, "field 'tv_next_fa_number'");
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
    }

    @Override public void unbind(T target) {
        target.tv_no_click = null;
        target.rl_next_select = null;
        target.tv_hint_next = null;
        target.tv_next_fa_number = null;
        target.line = null;
    }
}
