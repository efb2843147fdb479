/*
 * Keeps the swipe-to-refresh gesture from taking horizontal drags. The X position is stored on
 * each down event. A move whose horizontal distance from that point exceeds the touch slop plus 60
 * px is never intercepted. In every other case the intercept flag and the superclass decide.
 */
package com.jr36.guquan.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private boolean intercept = true;
    private int touchSlop;
    private float lastTouchX;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance is measured from the down position, not from the previous move, so a
                // slow horizontal drift still counts.
                float offset = Math.abs(event.getX() - lastTouchX);
                if (offset > touchSlop + 60) {
                    return false;
                }
                break;
        }
        return intercept && super.onInterceptTouchEvent(event);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }
}
