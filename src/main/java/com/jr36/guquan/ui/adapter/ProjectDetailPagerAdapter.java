/*
 * Supplies the pages of a ViewPager for one project, with the set of pages decided by bind. bind
 * rebuilds the page list from two flags and creates new fragments each time, and the three getters
 * find a page's fragment by class. getItemPosition always returns POSITION_NONE, so after bind the
 * pager drops every page and rebuilds it instead of keeping fragments at old positions. onDestroy
 * empties the list, leaving getCount at 0.
 */
package com.jr36.guquan.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jr36.guquan.ui.base.BaseFragment;
import com.jr36.guquan.ui.fragment.ProjectDetailDescFragment;
import com.jr36.guquan.ui.fragment.ProjectDetailFnancingFragment;
import com.jr36.guquan.ui.fragment.ProjectDetailInfoFragment;
import com.jr36.guquan.ui.fragment.ProjectDynamicFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目详情和简介
 */
public class ProjectDetailPagerAdapter extends FragmentStatePagerAdapter {
    private List<PageItem> items = new ArrayList<>();
    /**
     * Passed to the dynamic page's fragment each time bind runs.
     */
    String projectId;

    public ProjectDetailPagerAdapter(FragmentManager fm, String projectId) {
        super(fm);
        this.projectId = projectId;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment already built in bind, not a new one.
        return items.get(position).fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object f) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).title;
    }

    /**
     * 获取项目信息
     */
    public ProjectDetailInfoFragment getInfoFragment() {
        for (PageItem item : items) {
            if (item.fragment instanceof ProjectDetailInfoFragment) {
                return (ProjectDetailInfoFragment) item.fragment;
            }
        }
        // Null when bind added no info page, as happens when hasHris is true and hasCfunding is
        // false.
        return null;
    }

    /**
     * 获取融资详情
     */
    public ProjectDetailFnancingFragment getFnancingFragment() {
        for (PageItem item : items) {
            if (item.fragment instanceof ProjectDetailFnancingFragment) {
                return (ProjectDetailFnancingFragment) item.fragment;
            }
        }
        // Null whenever bind ran with hasCfunding false.
        return null;
    }


    /**
     * 获取项目详情
     */
    public ProjectDetailDescFragment getDescFragment() {
        for (PageItem item : items) {
            if (item.fragment instanceof ProjectDetailDescFragment) {
                return (ProjectDetailDescFragment) item.fragment;
            }
        }
        // Only present when bind ran with hasHris true and hasCfunding false.
        return null;
    }

    /**
     * Outcomes: both flags give info, financing, dynamic; hasHris alone gives desc, dynamic;
     * hasCfunding alone gives info, financing, dynamic; neither gives info, dynamic.
     */
    public void bind(boolean hasCfunding, boolean hasHris) {
        items.clear();
        //详情
        if (hasHris) {
            if (hasCfunding) {
                items.add(PageItem.createInfoItem());
                //融资详情
                items.add(PageItem.createFinancingItem());
            } else {
                items.add(PageItem.createDescItem());
            }
            //以上两种都要
            items.add(PageItem.createDynamicItem(projectId));
        } else {
            //简介
            items.add(PageItem.createInfoItem());
            //融资详情
            if (hasCfunding) {
                items.add(PageItem.createFinancingItem());
            }
            //以上两种都要
            items.add(PageItem.createDynamicItem(projectId));
        }
        notifyDataSetChanged();
    }

    public void onDestroy() {
        items.clear();
    }

    private static class PageItem {
        private PageItem(BaseFragment fragment, String title) {
            this.fragment = fragment;
            this.title = title;
        }

        private BaseFragment fragment;

        private String title;

        static PageItem createInfoItem() {
            return new PageItem(new ProjectDetailInfoFragment(), "项目信息");
        }

        static PageItem createFinancingItem() {
            return new PageItem(new ProjectDetailFnancingFragment(), "融资详情");
        }

        static PageItem createDynamicItem(String id) {
            return new PageItem(ProjectDynamicFragment.newInstance(id), "项目动态");
        }

        static PageItem createDescItem() {
            // The desc page has the same title as the info page, so the first tab reads the same
            // whichever one bind chose.
            return new PageItem(new ProjectDetailDescFragment(), "项目信息");
        }
    }
}
