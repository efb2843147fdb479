/*
 * Wires MyFragment's views to its fields and click handler, then releases those fields again. bind
 * looks up each id in the inflated layout, stores fourteen of the views in MyFragment's
 * package-private fields and attaches a click listener to nineteen views that forwards to
 * MyFragment.onClick(View). unbind clears only the stored fields, so it must follow bind on the
 * same target. MyFragment's initOnCreate reads these fields directly, so it depends on bind having
 * already run for the current view.
 */
package com.jr36.guquan.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;

/**
 * The type parameter accepts MyFragment or any subclass, so the same binder fills the fields those
 * subclasses inherit.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused slot for every view that gets a listener, so the anonymous listeners capture
        // target and not this variable.
        View view;
        // The description names both the field and the method because this id is used for both. It
        // appears only in the failure message.
        view = (View) finder.findRequiredView(source, R.id.user_image, "field 'user_image' and method 'onClick'");
        target.user_image = (ImageView) finder.castView(view, R.id.user_image, "field 'user_image'");
        // All listeners forward to the single onClick, which tells the views apart by v.getId().
        // The library listener filters rapid repeat clicks before doClick runs, and onClick adds
        // its own fast-double-click check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.user_image_sm, "field 'user_image_sm' and method 'onClick'");
        target.user_image_sm = (ImageView) finder.castView(view, R.id.user_image_sm, "field 'user_image_sm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.user_name, "field 'user_name' and method 'onClick'");
        target.user_name = (TextView) finder.castView(view, R.id.user_name, "field 'user_name'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // user_desc is only displayed, so it gets a field but no listener.
        target.user_desc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_desc, "field 'user_desc'"), R.id.user_desc, "field 'user_desc'");
        // A field typed View needs no castView, since findRequiredView's result is already
        // assigned as a View.
        target.iv_red_hint = (View) finder.findRequiredView(source, R.id.iv_red_hint, "field 'iv_red_hint'");
        view = (View) finder.findRequiredView(source, R.id.tv_invest_authenticate, "field 'tv_invest_authenticate' and method 'onClick'");
        // tv_invest_authenticate is stored as a plain View, so the lookup result is assigned
        // without a cast check before the listener is attached.
        target.tv_invest_authenticate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_header = (View) finder.findRequiredView(source, R.id.ll_header, "field 'll_header'");
        target.rl_toolbar = (View) finder.findRequiredView(source, R.id.rl_toolbar, "field 'rl_toolbar'");
        // scroll_view must really be a NestedScrollView, because initOnCreate calls
        // setOnScrollChangeListener on it.
        target.scroll_view = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'"), R.id.scroll_view, "field 'scroll_view'");
        target.ll_order = (View) finder.findRequiredView(source, R.id.ll_order, "field 'll_order'");
        // rl_header is both stored and clickable. The scroll listener fades it, and a tap on it
        // leads to the account screen.
        view = (View) finder.findRequiredView(source, R.id.rl_header, "field 'rl_header' and method 'onClick'");
        target.rl_header = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.user_name_sm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_name_sm, "field 'user_name_sm'"), R.id.user_name_sm, "field 'user_name_sm'");
        target.v_news_integral = (View) finder.findRequiredView(source, R.id.v_news_integral, "field 'v_news_integral'");
        target.v_news_coupon = (View) finder.findRequiredView(source, R.id.v_news_coupon, "field 'v_news_coupon'");
        // From here on, each id is click-only. The view is found, given a listener and then left
        // unreferenced, which is why unbind has nothing to clear for these ids.
        view = (View) finder.findRequiredView(source, R.id.order_all, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.order_paying, "method 'onClick'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.integral_shop, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_class, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_follow_project, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The _sm ids duplicate the main controls inside the collapsed toolbar. onClick groups
        // each one with its full-size counterpart, so both behave the same.
        view = (View) finder.findRequiredView(source, R.id.integral_shop_sm, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_help, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_customer, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_feed_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.order_paying_sm, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_my_coupon, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_my_integral, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.order_all_sm, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.user_image = null;
        target.user_image_sm = null;
        target.user_name = null;
        target.user_desc = null;
        target.iv_red_hint = null;
        target.tv_invest_authenticate = null;
        target.ll_header = null;
        target.rl_toolbar = null;
        target.scroll_view = null;
        target.ll_order = null;
        target.rl_header = null;
        target.user_name_sm = null;
        target.v_news_integral = null;
        target.v_news_coupon = null;
    }

}
