package com.jr36.guquan.interfaces;

import android.view.View;

/**
 * Tap on a PagerSlidingTabStrip tab; index is the tab's page.
 */
public interface TabStripClickListener {
    void onTabStripClick(View view, int index);
}
