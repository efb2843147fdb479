/*
 * Binds the project detail screen's views and click handlers onto a ProjectDetailActivity when
 * ButterKnife binds that activity. bind first lets the parent binder fill the base activity's
 * fields, then looks up each required view by id in the source, casts it where the field type is
 * narrower than View, and stores it on the target. Five ids get a DebouncingOnClickListener that
 * forwards the click to the target's single onClick method. unbind reverses this by nulling every
 * field that bind assigned, after the parent binder has run its own unbind.
 */
package com.jr36.guquan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.NewBaseActivity$$ViewBinder;

public class ProjectDetailActivity$$ViewBinder<T extends ProjectDetailActivity> extends NewBaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The super call has to come first so the base activity's fields are bound before this
        // screen's fields and listeners are added on top of them.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the given description when the id is absent from the layout,
        // so every view listed here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClick'");
        target.tv_follow = finder.castView(view, R.id.tv_follow, "field 'tv_follow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_buy_button, "field 'tv_buy_button' and method 'onClick'");
        target.tv_buy_button = finder.castView(view, R.id.tv_buy_button, "field 'tv_buy_button'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.project_detail_header, "field 'project_header'");
        target.project_header = finder.castView(view, R.id.project_detail_header, "field 'project_header'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.smooth_app_bar_layout, "field 'appBar'");
        target.appBar = finder.castView(view, R.id.smooth_app_bar_layout, "field 'appBar'");
        view = finder.findRequiredView(source, R.id.tab_strip, "field 'tab_strip'");
        target.tab_strip = finder.castView(view, R.id.tab_strip, "field 'tab_strip'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // toolbar, toolbar_bg, view_error_layout and v_share are declared as plain View, so they
        // are stored without a cast.
        target.toolbar = view;
        view = finder.findRequiredView(source, R.id.toolbar_bg, "field 'toolbar_bg'");
        target.toolbar_bg = view;
        view = finder.findRequiredView(source, R.id.rl_status_error, "field 'view_error_layout'");
        target.view_error_layout = view;
        view = finder.findRequiredView(source, R.id.tv_status_error, "field 'tv_status_error'");
        target.tv_status_error = finder.castView(view, R.id.tv_status_error, "field 'tv_status_error'");
        view = finder.findRequiredView(source, R.id.share, "field 'v_share' and method 'onClick'");
        target.v_share = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.actions_page_indicator, "field 'actions_page_indicator'");
        target.actions_page_indicator = finder.castView(view, R.id.actions_page_indicator, "field 'actions_page_indicator'");
        // back and tv_button_error are only wired to onClick and are not kept in any field, which
        // is why unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_button_error, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls the twelve view fields assigned in bind so the activity no longer holds its views; the
     * click listeners stay on the views themselves.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.tv_follow = null;
        target.tv_buy_button = null;
        target.project_header = null;
        target.viewpager = null;
        target.appBar = null;
        target.tab_strip = null;
        target.toolbar = null;
        target.toolbar_bg = null;
        target.view_error_layout = null;
        target.tv_status_error = null;
        target.v_share = null;
        target.actions_page_indicator = null;
    }
}
