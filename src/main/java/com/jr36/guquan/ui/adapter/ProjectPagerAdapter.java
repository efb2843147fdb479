/*
 * Provides three fixed fragment pages for a ViewPager, titled by position from the titles array.
 * The fragments sit in a list that instantiateItem keeps in step with the instances the fragment
 * manager attaches. Page order in the list matches title order.
 */
package com.jr36.guquan.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jr36.guquan.ui.fragment.ProjectFinishFragment;
import com.jr36.guquan.ui.fragment.ProjectNewFragment;
import com.jr36.guquan.ui.fragment.ProjectPreFragment;

import java.util.ArrayList;
import java.util.List;

public class ProjectPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles = {"新项目", "预热中", "已完成"};
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * The three fragments are created here; instantiateItem replaces each entry with the
     * fragment the fragment manager actually attaches, which may be a restored one.
     */
    public ProjectPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(ProjectNewFragment.newInstance());
        fragments.add(ProjectPreFragment.newInstance());
        fragments.add(ProjectFinishFragment.newInstance());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles has three entries, matching the three fragments getCount reports.
        return titles[position];
    }

    public ProjectFinishFragment getProjectListFinFragment() {
        // The cast relies on index 2 holding the ProjectFinishFragment, the third page added in
        // the constructor.
        return (ProjectFinishFragment) fragments.get(2);
    }

}
