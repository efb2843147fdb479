/*
 * Makes an AppBarLayout react to a nested fling so that, for a fling that moves the list back
 * toward its start, the result depends on whether the list has reached its start.
 * onNestedPreScroll records whether the latest pre-scroll step moved down (dy > 0) in isPositive.
 * onNestedFling then forces the fling's sign to match that flag, so the pre-scroll must come
 * before the fling for the flag to be current. A SwipeRefreshLayout target is swapped for its
 * first child before the RecyclerView check. ScrollListener is a separate RecyclerView listener
 * that acts only when a list starts settling.
 */
package com.jr36.guquan.ui.widget.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

@SuppressWarnings("unused")
public final class FlingBehavior extends AppBarLayout.Behavior {

    private static final int TOP_CHILD_FLING_THRESHOLD = 0;
    private boolean isPositive;

    public FlingBehavior() {
    }

    @SuppressWarnings("all")
    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("all")
    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                 View target, float velocityX, float velocityY,
                                 boolean consumed) {
        // Forces velocityY's sign to agree with the last pre-scroll direction: velocityY = 1200
        // after a pre-scroll with dy = -5 (isPositive false) becomes -1200.
        if ((velocityY > 0 && !isPositive) || (velocityY < 0 && isPositive)) {
            velocityY = velocityY * -1;
        }
        // The refresh wrapper is unwrapped only for negative velocity, so the list inside it can
        // be checked below.
        if (target instanceof SwipeRefreshLayout && velocityY < 0) {
            target = ((SwipeRefreshLayout) target).getChildAt(0);
        }
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final int firstChildPosition = recyclerView
                    .getChildAdapterPosition(recyclerView.getChildAt(0));
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                linearLayoutManager.findViewByPosition(0);
                // consumed stays true while the list is scrolled away from its top (offset above
                // 0) and becomes false at offset 0, so the base behaviour sees an unconsumed fling
                // only when the list is at its start.
                if (recyclerView.computeVerticalScrollOffset() > 0) {
                    consumed = true;
                } else {
                    consumed = false;
                }
            } else {
                // For other layout managers the adapter position of the first attached child
                // decides: with threshold 0, position 3 gives consumed = true and position 0 gives
                // false.
                consumed = firstChildPosition > TOP_CHILD_FLING_THRESHOLD;
            }
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @SuppressWarnings("all")
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout,
                                  View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed);
        // Set after the base pre-scroll so the next onNestedFling sees the direction of the latest
        // drag step; a dy of 0 counts as not positive.
        isPositive = dy > 0;
    }

    /**
     * Keeps a layout manager and an app bar, and reacts only when the list enters the settling
     * state after a fling and both of them are non-null.
     */
    public static final class ScrollListener extends RecyclerView.OnScrollListener {

        LinearLayoutManager linearLayoutManager;
        AppBarLayout child;

        public ScrollListener(LinearLayoutManager linearLayoutManager, AppBarLayout child) {
            this.linearLayoutManager = linearLayoutManager;
            this.child = child;
        }

        @SuppressWarnings("all")
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (child != null && linearLayoutManager != null
                    && newState == RecyclerView.SCROLL_STATE_SETTLING) {
                linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            }
        }
    }
}
