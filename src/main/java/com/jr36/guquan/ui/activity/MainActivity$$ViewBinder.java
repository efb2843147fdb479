/*
 * Binds MainActivity's pager and bottom tab layout to their fields with ButterKnife after the base
 * binder has handled the inherited views, and nulls both fields on unbind. findRequiredView fails
 * with the given description if either id is missing from the layout.
 */
package com.jr36.guquan.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseActivity$$ViewBinder;
import com.jr36.guquan.ui.widget.MainBottomTabLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseActivity$$ViewBinder<T>
{

    public MainActivity$$ViewBinder()
    {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj)
    {
        super.bind(finder, t, obj);
        t.viewPager = (ViewPager)finder.castView((View)finder.findRequiredView(obj, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
        t.mainTab = (MainBottomTabLayout)finder.castView((View)finder.findRequiredView(obj, R.id.main_tab, "field 'mainTab'"), R.id.main_tab, "field 'mainTab'");
    }

    @Override
    public void unbind(T t)
    {
        super.unbind(t);
        t.viewPager = null;
        t.mainTab = null;
    }
}
