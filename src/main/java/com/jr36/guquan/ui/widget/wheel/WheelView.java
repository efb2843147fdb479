/*
 * Vertical picker built on ScrollView. setAdapter builds every adapter row once into a vertical
 * LinearLayout, and the scroll offset divided by the row height gives the selected index.
 * onMeasure sizes the wheel and pads the container so each row can reach the middle.
 * onScrollChanged reports the nearest row whenever it changes. After a touch ends, snapTask waits
 * for the fling to stop and then scrolls the nearest row into the middle. A selection made before
 * the first layout waits in pendingSelection until onLayout. Two lines drawn over the rows mark
 * the middle slot.
 */
package com.jr36.guquan.ui.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * Vertical picker: the adapter's rows scroll past a middle slot marked by two lines, and the row
 * that comes to rest in the slot is the selected one. All rows must have the same height.
 */
public class WheelView extends TosGallery {

    /**
     * Number of rows shown when the parent leaves the height open.
     */
    private static final int VISIBLE_ITEMS = 5;
    private final LinearLayout container;
    private final Paint linePaint = new Paint();
    /**
     * Last index reported to the listener; setAdapter sets it to -1 so that even row 0 gets
     * reported next.
     */
    private int selection;
    /**
     * Row to scroll to once the row height is known, or -1 when nothing waits.
     */
    private int pendingSelection;
    /**
     * Scroll offset seen on the snap task's previous check; at -1 the next check always
     * reschedules.
     */
    private int lastScrollY = -1;

    private final Runnable snapTask = new Runnable() {
        @Override
        public void run() {
            // Waits until a fling has stopped, then centres the nearest row.
            if (lastScrollY != getScrollY()) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            int itemHeight = itemHeight();
            if (itemHeight > 0) {
                // Rounding picks the nearest row. With 60px rows, a scroll of 100 gives
                // round(1.67) = 2, so the wheel settles at 120.
                smoothScrollTo(0, Math.round((float) getScrollY() / itemHeight) * itemHeight);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
        linePaint.setColor(0xFFDCDFE3);
        linePaint.setStrokeWidth(2);
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        container.removeAllViews();
        // Rows are created once here, so later adapter changes show only after setAdapter is
        // called again.
        for (int i = 0; i < adapter.getCount(); i++) {
            container.addView(adapter.getView(i, null, container));
        }
        selection = -1;
        // Pending row 0 makes the first layout scroll to the top row.
        pendingSelection = 0;
    }

    /**
     * Scrolls the row into the slot (after the first layout when there is none yet) and reports it.
     */
    public void setSelection(int position) {
        pendingSelection = position;
        if (itemHeight() > 0) {
            // The offset is simply index times row height, because the top padding already puts
            // row 0 in the slot at scroll 0.
            scrollTo(0, position * itemHeight());
            pendingSelection = -1;
        } else {
            requestLayout();
        }
        // The report goes out even while the scroll waits for layout; onScrollChanged later
        // computes the same index and stays silent.
        notifySelected(position);
    }

    private int itemHeight() {
        // The first row's height stands for all rows; it is 0 before layout or with no rows.
        return container.getChildCount() == 0 ? 0 : container.getChildAt(0).getHeight();
    }

    /**
     * Without an exact height the wheel is five rows tall. Padding of half the view less half a
     * row lets the first and the last row reach the slot.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int itemHeight = 0;
        if (container.getChildCount() > 0) {
            View first = container.getChildAt(0);
            // A fixed height in the row's layout params is measured exactly; otherwise the row
            // takes its natural height.
            int rowHeight = first.getLayoutParams().height;
            first.measure(widthMeasureSpec, rowHeight > 0 ? MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY) : MeasureSpec.UNSPECIFIED);
            itemHeight = first.getMeasuredHeight();
        }
        int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        // Example: 5 rows of 60px give a height of 300 and padding of (300 - 60) / 2 = 120, so at
        // scroll 0 row 0 spans 120 to 180, which is the middle slot.
        int pad = Math.max(0, (height - itemHeight) / 2);
        // Padding is reset only when it changes, since setPadding requests another layout.
        if (container.getPaddingTop() != pad) {
            container.setPadding(0, pad, 0, pad);
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Waits for laid-out rows so the height is known, then applies a position left by
        // setSelection or setAdapter.
        if (pendingSelection >= 0 && itemHeight() > 0) {
            scrollTo(0, pendingSelection * itemHeight());
            pendingSelection = -1;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int itemHeight = itemHeight();
        if (itemHeight > 0 && adapter != null) {
            // The scroll offset over the row height, rounded, gives the row in the slot, clamped
            // to 0 through count - 1.
            notifySelected(Math.min(adapter.getCount() - 1, Math.max(0, Math.round((float) t / itemHeight))));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Resetting to -1 forces the snap task to take at least one more 50ms look before it
            // snaps.
            lastScrollY = -1;
            postDelayed(snapTask, 50);
        }
        return handled;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int itemHeight = itemHeight();
        if (itemHeight > 0) {
            // Lines are drawn in content coordinates, so the scroll offset is added to keep them
            // fixed on screen at the slot's top and bottom.
            float top = getScrollY() + (getHeight() - itemHeight) / 2f;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        }
    }

    private void notifySelected(int position) {
        // Nothing is reported for the index already reported, when there is no adapter, or for an
        // index past the last row.
        if (position == selection || adapter == null || position >= adapter.getCount()) {
            return;
        }
        selection = position;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, container.getChildAt(position), position, adapter.getItemId(position));
        }
    }
}
