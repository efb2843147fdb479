/*
 * Binds MyOrderActivity's tab strip and view pager after the superclass binding, and unbind nulls
 * both fields after the superclass has cleared its own.
 */
package com.jr36.guquan.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.NewBaseActivity$$ViewBinder;
import com.jr36.guquan.ui.widget.PagerSlidingTabStrip;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> extends NewBaseActivity$$ViewBinder<T> {

    /** Binds the views of {@code target} from {@code source}. */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view = finder.findRequiredView(source, R.id.home_psts, "field 'home_psts'");
        // castView casts the found view to PagerSlidingTabStrip, the type of home_psts.
        target.home_psts = finder.castView(view, R.id.home_psts, "field 'home_psts'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    }

    /** Unbinds views that were bound in {@link #bind(ButterKnife.Finder, MyOrderActivity, Object)}. */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.home_psts = null;
        target.viewPager = null;
    }
}
