// Stand-in for the RecyclerRefreshLayout library (not served by any registry): pull-to-refresh around one child.
package com.jr36.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Hosts one content view. Pulling it down while it is scrolled to its top moves it down by half
 * the drag; letting go past the trigger distance starts refreshing (a spinner above the content)
 * and calls OnRefreshListener.onRefresh(). setRefreshing(false) puts the content back.
 */
public class RecyclerRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final ProgressBar indicator;
    private final int indicatorSize;
    private final int touchSlop;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private int offset;

    public RecyclerRefreshLayout(Context context) {
        this(context, null);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        indicatorSize = (int) (40 * getResources().getDisplayMetrics().density);
        indicator = new ProgressBar(context);
        indicator.setVisibility(GONE);
        addView(indicator);
        setChildrenDrawingOrderEnabled(true);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Shows or hides the refreshing state; it does not call the listener. */
    public void setRefreshing(boolean refreshing) {
        if (this.refreshing != refreshing) {
            this.refreshing = refreshing;
            dragging = false;
            // The content jumps straight to the new offset with no animation here, whereas the
            // library animates it to the refreshing position or back to the start.
            setOffset(refreshing ? indicatorSize * 3 / 2 : 0);
        }
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != indicator) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void setOffset(int offset) {
        this.offset = offset;
        indicator.setVisibility(refreshing || offset > 0 ? VISIBLE : GONE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        View target = target();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
        }
        int size = MeasureSpec.makeMeasureSpec(indicatorSize, MeasureSpec.EXACTLY);
        indicator.measure(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View target = target();
        if (target != null) {
            int top = getPaddingTop() + offset;
            target.layout(getPaddingLeft(), top, getPaddingLeft() + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        }
        int left = (getMeasuredWidth() - indicatorSize) / 2;
        int top = getPaddingTop() + Math.max(0, offset - indicatorSize) / 2;
        indicator.layout(left, top, left + indicatorSize, top + indicatorSize);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The spinner is drawn last, over the content.
        int index = indexOfChild(indicator);
        return index < 0 ? i : i == childCount - 1 ? index : i < index ? i : i + 1;
    }

    private boolean canPull() {
        View target = target();
        return isEnabled() && !refreshing && target != null && !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging && !canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragging || dy > touchSlop) {
                    dragging = true;
                    setOffset(Math.max(0, (int) (dy / 2)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= indicatorSize * 3 / 2) {
                        setRefreshing(true);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setOffset(0);
                    }
                }
                break;
        }
        return true;
    }
}
