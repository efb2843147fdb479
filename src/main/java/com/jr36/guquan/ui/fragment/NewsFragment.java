/*
 * Hosts a two-page pager, with NewsListFragment at 0 and DisclosureFragment at 1, and a tab strip
 * bound to it. Two page listeners run on each selection. The fragment itself records a read time
 * and posts 1503 when page 1 is chosen. An inner listener sends logged-out users back to page 0
 * after 300 ms and tracks every selection. EventBus messages switch pages, and the fragment stays
 * registered from initOnCreate until onDestroyView.
 */
package com.jr36.guquan.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.interfaces.TabStripClickListener;
import com.jr36.guquan.session.UserSession;
import com.jr36.guquan.ui.base.BaseFragment;
import com.jr36.guquan.ui.widget.PagerSlidingTabStrip;
import com.jr36.guquan.utils.RedHintManager;
import com.jr36.guquan.utils.Tool;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.appdot.DotUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends BaseFragment implements ViewPager.OnPageChangeListener, TabStripClickListener {

    @Bind(R.id.home_psts)
    PagerSlidingTabStrip homePsts;
    @Bind(R.id.viewpager)
    ViewPager viewpager;


    @Override
    protected boolean hasStatusBar() {
        return true;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_club;
    }

    @Override
    public void initOnCreate() {
        EventBus.getDefault().register(this);
        viewpager.setAdapter(new NewsPagerAdapter(getChildFragmentManager()));
        // One page is kept on each side of the current one, which with two pages keeps both alive.
        viewpager.setOffscreenPageLimit(1);
        viewpager.addOnPageChangeListener(this);
        homePsts.setPagerSlidingTabStripClick(this);
        homePsts.setViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 1 needs a login, but the selection is not blocked: its listeners still
                // fire, and only after 300 ms does the pager go back to 0. That return is itself a
                // selection and is tracked too.
                if (position == 1 && !UserSession.SessionActions.isLogin(getActivity())) {
                    viewpager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewpager.setCurrentItem(0);
                        }
                    }, 300);
                }
                DotUtils.trackClick("invest", position == 0 ? "invest_information" : "invest_after_list");
            }
        });
        DotUtils.trackPageView("invest");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message2 message2) {
        // A null message or a missing or finishing activity is ignored. 1104 and 1701 show page 0,
        // and 1601 shows page 1, which still goes through the login check.
        if (getActivity() == null || getActivity().isFinishing()||message2==null) {
            return;
        }
        switch (message2.what) {
            case 1104:
            case 1701:
                viewpager.setCurrentItem(0);
                break;
            case 1601:
                viewpager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initOnCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTabStripClick(View view, int index) {
        // Only a click on the strip's first tab posts message 1502.
        if (index == 0) {
            EventBus.getDefault().post(new Message2(1502));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Saves Tool.discReadTime() through RedHintManager.saveDisLastTime before posting 1503, so
        // the time is stored before subscribers get the message.
        if (position == 1) {
            RedHintManager.saveDisLastTime(Tool.discReadTime());
            EventBus.getDefault().post(new Message2(1503));
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private static class NewsPagerAdapter extends FragmentPagerAdapter {

        public NewsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives DisclosureFragment. A new instance is built only
            // when FragmentPagerAdapter has none stored for that position.
            return position == 0 ? Fragment.instantiate(UIUtil.getContext(), NewsListFragment.class.getName())
                    : Fragment.instantiate(UIUtil.getContext(), DisclosureFragment.class.getName());
        }

        @Override
        public int getCount() {
            // Fixed at 2, matching the two branches of getItem and getPageTitle.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return UIUtil.getString(position == 0 ?
                    R.string.industry_news : R.string.invest_project);
        }
    }

}
