/*
 * Supplies the main screen's four pages from fragments created once in the constructor. They are
 * keyed by position in a SparseArray: 0 home, 1 project, 2 news, 3 my. getItem returns the stored
 * instance rather than building a new one, and getCount follows the array size.
 */
package com.jr36.guquan.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.jr36.guquan.ui.fragment.HomeFragment;
import com.jr36.guquan.ui.fragment.MyFragment;
import com.jr36.guquan.ui.fragment.NewsFragment;
import com.jr36.guquan.ui.fragment.ProjectFragment;
import com.jr36.guquan.utils.UIUtil;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    private SparseArray<Fragment> fragments;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new SparseArray<>(4);

        // Put order does not matter, because the SparseArray keys alone fix each fragment's page.
        fragments.put(1, Fragment.instantiate(UIUtil.getContext(), ProjectFragment.class.getName()));
        fragments.put(0, Fragment.instantiate(UIUtil.getContext(), HomeFragment.class.getName()));
        fragments.put(3, Fragment.instantiate(UIUtil.getContext(), MyFragment.class.getName()));
        fragments.put(2, Fragment.instantiate(UIUtil.getContext(), NewsFragment.class.getName()));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void onDestroy() {
        // Afterwards getCount returns 0 and getItem returns null for every position.
        fragments.clear();
    }
}
