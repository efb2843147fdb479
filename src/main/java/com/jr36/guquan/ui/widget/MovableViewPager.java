/*
 * Wraps ViewPager so that swiping between pages can be turned off. While pagingEnabled is false,
 * both touch entry points return false without delegating to the pager, and setPagingEnabled
 * switches this at any time.
 */
package com.jr36.guquan.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 控制左右滑动与否的viewpager
 */
public class MovableViewPager extends ViewPager {

    //限制左右滑动的开关 true仍然可以滑动  false不能滑动
    private boolean pagingEnabled = false;

    public MovableViewPager(Context context) {
        super(context);
    }

    public MovableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With paging off, super is never reached, so the pager neither scrolls nor consumes the
        // gesture; an IllegalArgumentException from the pager's touch handling is logged and
        // treated as not handled.
        try {
            // 通过返回结果来控制是否能滑动
            return pagingEnabled && super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves touch events to the child views instead of taking them for a
        // swipe.
        try {
            // 通过返回结果来控制是否能滑动
            return pagingEnabled && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
