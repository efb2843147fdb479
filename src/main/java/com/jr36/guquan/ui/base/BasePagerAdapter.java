/*
 * Base pager adapter in which subclasses only build page views. It adds each view made by initItem
 * to the container, identifies a page by the view itself and removes that view on destroy.
 */
package com.jr36.guquan.ui.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over list, one page view per entry made by initItem.
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {

    protected Context context;
    protected List<T> list;

    public BasePagerAdapter(Context context, List<T> list) {
        this.context = context;
        // A null list becomes an empty one, so getCount never reads null.
        this.list = list == null ? new ArrayList<T>() : list;
    }

    public abstract View initItem(int position);

    /**
     * Null becomes an empty list.
     */
    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key object, so a reference comparison
        // matches view to page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = initItem(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
