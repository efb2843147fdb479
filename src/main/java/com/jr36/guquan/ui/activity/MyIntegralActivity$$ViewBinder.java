/*
 * Binds the MyIntegralActivity layout to its fields and click handling through ButterKnife's
 * Finder. bind calls the superclass first so base-class views are wired too, then looks up each
 * required view by id, casts it to the field's type where needed, and stores it on the target. The
 * back button and the integral button both send their clicks to target.onClick, which switches on
 * the view id. unbind clears the same fields after the superclass has cleared its own.
 */
package com.jr36.guquan.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.NewBaseActivity$$ViewBinder;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class MyIntegralActivity$$ViewBinder<T extends MyIntegralActivity> extends NewBaseActivity$$ViewBinder<T> {

    /** Binds the views and click listeners of {@code target} from {@code source}. */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        // findRequiredView fails when the id is missing from source, and uses the quoted
        // description to name the field in the error.
        View view = finder.findRequiredView(source, R.id.user_image, "field 'user_image'");
        target.user_image = finder.castView(view, R.id.user_image, "field 'user_image'");
        view = finder.findRequiredView(source, R.id.tv_integral, "field 'tv_integral'");
        target.tv_integral = finder.castView(view, R.id.tv_integral, "field 'tv_integral'");
        view = finder.findRequiredView(source, R.id.tv_integral_total, "field 'tv_integral_total'");
        target.tv_integral_total = finder.castView(view, R.id.tv_integral_total, "field 'tv_integral_total'");
        view = finder.findRequiredView(source, R.id.ll_integral, "field 'll_integral'");
        // ll_integral is declared as a plain View, so it is stored without castView; rl_empty
        // below is handled the same way.
        target.ll_integral = view;
        view = finder.findRequiredView(source, R.id.rl_empty, "field 'rl_empty'");
        target.rl_empty = view;
        view = finder.findRequiredView(source, R.id.ry_integral, "field 'ry_integral'");
        // castView casts the found view to the field's declared type, here RecyclerView, and
        // reports the id and description if that cast fails.
        target.ry_integral = finder.castView(view, R.id.ry_integral, "field 'ry_integral'");
        view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
        target.pb_loading = finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
        target.tv_hint = finder.castView(view, R.id.tv_hint, "field 'tv_hint'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks, so a quick
        // double tap on back or the shop button reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.integral_button, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /** Unbinds views that were bound in {@link #bind(ButterKnife.Finder, MyIntegralActivity, Object)}. */
    @Override public void unbind(T target) {
        super.unbind(target);

        // Only the fields are nulled here; the click listeners set in bind stay on their views.
        target.user_image = null;
        target.tv_integral = null;
        target.tv_integral_total = null;
        target.ll_integral = null;
        target.rl_empty = null;
        target.ry_integral = null;
        target.pb_loading = null;
        target.tv_hint = null;
    }
}
