/*
 * Makes every scroll last this scroller's own duration, 1500 ms by default, whatever duration the
 * caller asks for. The duration can be changed with setmDuration, and the new value applies to
 * scrolls started after the change.
 */
package com.jr36.guquan.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 定义一个固定速度的scroller
 */
public class FixedSpeedScroller extends Scroller {

    private int duration = 1500;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int _duration) {
        // The requested _duration is ignored, and the duration field is passed to the superclass
        // instead.
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // The four-argument form also uses the fixed duration instead of the Scroller default.
        super.startScroll(startX, startY, dx, dy, duration);
    }

    /**
     * A change affects only scrolls that start later. A scroll already running keeps the duration
     * it was given.
     */
    public void setmDuration(int duration) {
        this.duration = duration;
    }

    public int getmDuration() {
        return duration;
    }
}
