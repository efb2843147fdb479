/*
 * Wires NewsListFilterView's views after its layout is inflated. bind looks up each required view
 * in source and stores ll_filter, tv_filter_name and sw_filter in the target's fields. It also
 * routes clicks on ll_filter and tv_sw_filter to target.onClick through debouncing listeners, and
 * unbind clears the stored fields.
 */
package com.jr36.guquan.ui.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;

public class NewsListFilterView$$ViewBinder<T extends NewsListFilterView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is used only in the error raised when the view is missing from
        // the layout.
        view = finder.findRequiredView(source, R.id.ll_filter, "field 'll_filter' and method 'onClick'");
        target.ll_filter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_filter_name = finder.castView(finder.findRequiredView(source, R.id.tv_filter_name, "field 'tv_filter_name'"), R.id.tv_filter_name, "field 'tv_filter_name'");
        target.sw_filter = finder.castView(finder.findRequiredView(source, R.id.sw_filter, "field 'sw_filter'"), R.id.sw_filter, "field 'sw_filter'");
        // tv_sw_filter has no field; it is looked up only so its click handler can be attached.
        view = finder.findRequiredView(source, R.id.tv_sw_filter, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Listeners set in bind stay attached; only the field references are dropped.
        target.ll_filter = null;
        target.tv_filter_name = null;
        target.sw_filter = null;
    }
}
