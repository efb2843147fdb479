/*
 * Hosts the project list screen as a three-page ViewPager with a sliding tab strip, and the finish
 * list is page 2. initOnCreate registers for bus events, builds the pager from the child fragment
 * manager, links the strip to the pager and swaps in a faster page scroller; onDestroyView
 * unregisters. Selecting a page sends one tracking click per tab and, for page 2, resets the
 * finish list's filter and plays its status animation. Bus events can switch tabs or scroll the
 * visible page to the top.
 */
package com.jr36.guquan.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import butterknife.Bind;
import butterknife.OnClick;

import com.jr36.guquan.R;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.interfaces.TabStripClickListener;
import com.jr36.guquan.ui.activity.SearchActivity;
import com.jr36.guquan.ui.adapter.ProjectPagerAdapter;
import com.jr36.guquan.ui.base.BaseFragment;
import com.jr36.guquan.ui.widget.FixedSpeedScroller;
import com.jr36.guquan.ui.widget.PagerSlidingTabStrip;
import com.jr36.guquan.utils.appdot.DotUtils;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 投资
 */
public class ProjectFragment extends BaseFragment implements ViewPager.OnPageChangeListener, TabStripClickListener {


    @Bind(R.id.home_psts)
    PagerSlidingTabStrip homePsts;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    ProjectPagerAdapter pagerAdapter;

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_project;
    }

    @Override
    public void initOnCreate() {
        EventBus.getDefault().register(this);
        pagerAdapter = new ProjectPagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps both other pages alive from any position, so every
        // list fragment keeps its state while the user switches tabs.
        viewpager.setOffscreenPageLimit(2);
        homePsts.setViewPager(viewpager);
        viewpager.addOnPageChangeListener(this);
        homePsts.setPagerSlidingTabStripClick(this);
        useFixedSpeedScroller();
        DotUtils.trackPageView("project_list");
    }

    @Override
    protected boolean hasStatusBar() {
        return true;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the strip's selectedPosition field equal to the page now shown.
        homePsts.selectedPosition = position;
        switch (position) {
            case 0:
                DotUtils.trackClick("project_list", "project_new");
                break;
            case 1:
                DotUtils.trackClick("project_list", "project_prepare");
                break;
            case 2:
                pagerAdapter.getProjectListFinFragment().clearSelected();
                pagerAdapter.getProjectListFinFragment().showAnim();
                DotUtils.trackClick("project_list", "project_finish");
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 使用FixedSpeedScroller控制viewpager翻页的速度
     */
    private void useFixedSpeedScroller() {
        try {
            // Reads ViewPager's private mScroller field by reflection and replaces it with a
            // FixedSpeedScroller set to 150, so page-change animations use that duration. If the
            // lookup or assignment throws, the stack trace is printed and the default scroller
            // stays.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            FixedSpeedScroller mScroller = new FixedSpeedScroller(viewpager.getContext(), new AccelerateInterpolator());
            mScroller.setmDuration(150);
            mField.set(viewpager, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.iv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                SearchActivity.start(getActivity());
                DotUtils.trackClick("project_list", "project_search");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message2 event) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        switch (event.what) {
            case 1403:
                // event.obj is matched as a string key, and any other value leaves the page
                // unchanged. Opening page 2 this way also clears the finish list's selected status
                // and reloads it.
                if ("finish".equals(event.obj)) {
                    viewpager.setCurrentItem(2);
                    pagerAdapter.getProjectListFinFragment().clearSelected();
                } else if ("preheat".equals(event.obj)) {
                    viewpager.setCurrentItem(1);
                } else if ("new".equals(event.obj)) {
                    viewpager.setCurrentItem(0);
                }
                break;
            case 1405:
                // Calls scrollToTop on whichever of the three list fragment types is the current
                // page; any other page type is ignored.
                int ite = viewpager.getCurrentItem();
                if (pagerAdapter.getItem(ite) instanceof ProjectNewFragment) {
                    ((ProjectNewFragment) pagerAdapter.getItem(ite)).scrollToTop();
                } else if (pagerAdapter.getItem(ite) instanceof ProjectPreFragment) {
                    ((ProjectPreFragment) pagerAdapter.getItem(ite)).scrollToTop();
                } else if (pagerAdapter.getItem(ite) instanceof ProjectFinishFragment) {
                    ((ProjectFinishFragment) pagerAdapter.getItem(ite)).scrollToTop();
                }
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in initOnCreate, so bus events stop
        // reaching this fragment once its view is torn down.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTabStripClick(View view, int index) {
    }
}
