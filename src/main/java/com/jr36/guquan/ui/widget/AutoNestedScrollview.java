/*
 * A NestedScrollView that reports every scroll change, reports a debounced end-of-scroll with a
 * direction, and can animate itself to a given y. Each scroll change records the direction and
 * re-posts onScrollEnd 50 ms later. Touch down or move cancels that pending callback and any
 * running autoScroll animation; touch up or cancel posts it again. The end callback fires only
 * when the view is neither touched nor animating. While an autoScroll animation runs, scroll
 * changes drop the pending callback without re-posting it.
 */
package com.jr36.guquan.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * description：能检测到scrollview的上滑下滑和自动滑动到指定位置
 */
public class AutoNestedScrollview extends NestedScrollView {
    private static final int ANIMATION_DURATION = 300;
    private ScrollListener<AutoNestedScrollview> onScrollListener;
    //    滚动监听，判断上下
    private ScrollDirection scrollDirection;
    //    触摸是复位
    private boolean isTouching;
    private static final int SCROLL_END_DELAY = 50;
    private Handler handler = new Handler();
    /**
     * Both flags are checked again at run time because a touch or an animation may have begun
     * after the post. removeCallbacks clears any duplicate posts of this runnable.
     */
    private Runnable onScrollEnd = new Runnable() {
        @Override
        public void run() {
            if (!isTouching && !isAnimating && onScrollListener != null) {
                onScrollListener.onEndScroll(AutoNestedScrollview.this, scrollDirection);
                handler.removeCallbacks(this);
            }
        }
    };
    //    动画开始结束变量，控制是否回调下拉或上拉
    boolean isAnimating;
    ObjectAnimator scrollAnimator;

    public AutoNestedScrollview(Context context) {
        this(context, null);
    }

    public AutoNestedScrollview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoNestedScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                isTouching = true;
                //			User is scrolling
                handler.removeCallbacks(onScrollEnd);
                //			Remove the callbacks to queue

                if (scrollAnimator != null && (scrollAnimator.isStarted() || scrollAnimator.isRunning())) {
                    scrollAnimator.cancel();
                }
                isAnimating = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isTouching = false;
                isAnimating = false;
                handler.removeCallbacks(onScrollEnd);
                handler.postDelayed(onScrollEnd, SCROLL_END_DELAY);
        }

        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollChange(this, l, t, oldl, oldt);
        }

        // A growing scrollY counts as UP: t=120 with oldt=100 gives UP. Equal values count as
        // DOWN.
        scrollDirection = t > oldt ? ScrollDirection.UP : ScrollDirection.DOWN;
        handler.removeCallbacks(onScrollEnd);
        if (!isAnimating) handler.postDelayed(onScrollEnd, SCROLL_END_DELAY);
    }

    /**
     * 使scrollView自动滑动到指定位置
     */
    public void autoScroll(int y) {
        // Calls are ignored while a previous animation is started or running. ofInt with a single
        // value animates scrollY from its current value to y over 300 ms.
        if (scrollAnimator == null || (!scrollAnimator.isStarted() && !scrollAnimator.isRunning())) {
            scrollAnimator = ObjectAnimator.ofInt(this, "scrollY", y)
                    .setDuration(ANIMATION_DURATION);
            scrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            scrollAnimator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    isAnimating = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isAnimating = false;
                }
            });
            scrollAnimator.start();
        }
    }

    /**
     * 自定义scrollView滚动监听
     */
    public interface ScrollListener<T extends NestedScrollView> {
        /**
         * onScrollChange fires on every change; onEndScroll fires only after the 50 ms quiet
         * period.
         */
        void onScrollChange(NestedScrollView scrollView, int l, int t, int oldl, int oldt);

        void onEndScroll(T scrollView, ScrollDirection direction);
    }

    public enum ScrollDirection {
        UP,
        DOWN
    }

    public void setOnScrollListener(ScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }
}
