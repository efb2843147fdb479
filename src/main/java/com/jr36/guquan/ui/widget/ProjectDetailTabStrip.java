/*
 * Horizontal strip of text tabs built from a ViewPager adapter's page titles. setupViewPage must
 * be called after the pager has its adapter; it rebuilds the tabs and registers the strip as the
 * pager's page-change listener. Tapping a tab moves the pager to the index stored in the tab's
 * tag. Each page change marks only the matching tab as selected and sends a tracking event for
 * pages 0 to 2. The tabViews list is shared by setup, selection and the public getter and setter.
 */
package com.jr36.guquan.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jr36.guquan.R;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.appdot.DotUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * tab strip for project
 */
public class ProjectDetailTabStrip extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
    ViewPager viewPager;
    /**
     * Holds the TextView inside each inflated tab, not the tab root, with list index equal to page
     * index; onPageSelected relies on that order.
     */
    List<View> tabViews = new ArrayList<>();

    public ProjectDetailTabStrip(Context context) {
        this(context,null);
    }

    public ProjectDetailTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProjectDetailTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Fixes the strip at full width and 64 dp high, with the tabs centred vertically.
     */
    private void initView() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, UIUtil.dp(64)));
        setBackgroundResource(R.drawable.selector_feeds_transparent);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Iterates tabViews, so a list replaced through setTabViews changes which views get the
     * selected state. Positions other than 0 to 2 send no event.
     */
    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabViews.size(); i++) {
            View tabView = tabViews.get(i);
            tabView.setSelected(i == position);
        }
        switch (position){
            case 0:
                DotUtils.trackClick("project_detail","project_detail_message");
                break;
            case 1:
                DotUtils.trackClick("project_detail","project_detail_information");
                break;
            case 2:
                DotUtils.trackClick("project_detail","project_detail_notice");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Clicks arriving too quickly in a row are dropped. The tag is the Integer page index set in
     * setupViewPage, and views without a tag are ignored.
     */
    @Override
    public void onClick(View v) {
        if (UIUtil.isFastDoubleClick()) {
            return;
        }
        if (viewPager != null && v.getTag() != null) {
            int page = (int) v.getTag();
            viewPager.setCurrentItem(page);
        }
    }

    /**
     * A null pager, or one without an adapter, leaves the strip unchanged. Otherwise existing tabs
     * are discarded and rebuilt, so calling it again after the adapter changes refreshes the
     * titles.
     */
    public void setupViewPage(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }

        removeAllViews();
        tabViews.clear();
        this.viewPager = viewPager;
        // Removed first, so a repeated setup leaves one listener and each page change is tracked once.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();
        int paddingWidth = 0;
        // Exactly two tabs get 20 dp of side padding; any other count uses none.
        if (count == 2) {
            paddingWidth = UIUtil.dp(20);
        }
        setPadding(paddingWidth, 0, paddingWidth, 0);
        for (int i = 0; i < count; i++) {
            String string = adapter.getPageTitle(i).toString();
            View tabView = UIUtil.inflate(getContext(), R.layout.project_tab_textview, this, false);
            TextView textView = (TextView) tabView.findViewById(R.id.tab_textview);

            textView.setText(string);
            textView.setTag(i);
            textView.setOnClickListener(this);
            // The first tab starts selected, before any page change arrives.
            textView.setSelected(i == 0);
            tabViews.add(textView);


            addView(tabView);
        }
    }

    public List<View> getTabViews() {
        return tabViews;
    }

    /**
     * Replaces the list that onPageSelected walks; it does not add or remove views in the strip.
     */
    public void setTabViews(List<View> tabViews) {
        this.tabViews = tabViews;
    }
}
