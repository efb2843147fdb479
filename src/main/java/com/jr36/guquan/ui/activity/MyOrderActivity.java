/*
 * Shows the user's orders in three swipeable tabs: OrderPagerAdapter creates a MyOrderFragment for
 * each status ("all", "pending", "paid"), and the PagerSlidingTabStrip follows the pager.
 * startMyOrderActivity puts an optional "TYPE" extra in the intent, and getStartPosition turns it
 * into the tab opened first. A fast double tap on the toolbar title posts Message2 1002 on
 * EventBus.
 */
package com.jr36.guquan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.ui.base.NewBaseActivity;
import com.jr36.guquan.ui.fragment.MyOrderFragment;
import com.jr36.guquan.ui.widget.PagerSlidingTabStrip;
import com.jr36.guquan.utils.Tool;
import com.jr36.guquan.utils.appdot.DotUtils;

import org.greenrobot.eventbus.EventBus;

public class MyOrderActivity extends NewBaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.home_psts)
    PagerSlidingTabStrip home_psts;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public int provideLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        // With three pages a limit of 3 keeps every tab's fragment alive, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(this);
        // Opens on the tab chosen from the "TYPE" extra, which is 0 unless the extra is "pending"
        // or "paid".
        viewPager.setCurrentItem(getStartPosition());
        home_psts.setViewPager(viewPager);
        // toolbar_title comes from the base class and may be null, so the listener is only
        // attached when it exists.
        if (toolbar_title != null) {
            toolbar_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // a fast double tap on the title posts event 1002
                    if (Tool.isFastDoubleClick()) {
                        EventBus.getDefault().post(new Message2(1002, null));
                    }
                }
            });
        }
        DotUtils.trackPageView("my_order");
    }

    public static void startMyOrderActivity(Context from) {
        // A null type selects the first tab, "全部订单".
        startMyOrderActivity(from, null);
    }

    public static void startMyOrderActivity(Context from, String type) {
        Intent order = new Intent(from, MyOrderActivity.class);
        order.putExtra("TYPE", type);
        from.startActivity(order);
    }

    private int getStartPosition() {
        String type = getIntent().getStringExtra("TYPE");
        int position;
        // "paid" maps to 2, the "付款完成" tab whose fragment getItem builds with "paid"; unknown
        // values and null fall back to 0.
        if ("pending".equals(type)) {
            position = 1;
        } else if ("paid".equals(type)) {
            position = 2;
        } else {
            position = 0;
        }
        return position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Copies the selected page into the strip's selectedPosition so it tracks which tab is
        // current.
        home_psts.selectedPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public class OrderPagerAdapter extends FragmentPagerAdapter {
        /**
         * Titles are indexed by page position and must stay in the same order as the cases in
         * getItem and match getCount's 3.
         */
        private final String[] titles = {"全部订单", "等待付款", "付款完成"};

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return MyOrderFragment.newInstance("all");

                case 1:
                    return MyOrderFragment.newInstance("pending");

                case 2:
                    return MyOrderFragment.newInstance("paid");

                default:
                    // Not reached while getCount returns 3, since positions run only from 0 to 2.
                    return null;
            }
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
