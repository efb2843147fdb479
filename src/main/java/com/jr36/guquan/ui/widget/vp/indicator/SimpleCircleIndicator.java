/*
 * Draws one dot per page of a ViewPager, centred in the view, with the current page's dot opaque
 * white and the rest half-transparent white. setViewPager hooks page selection and, when the pager
 * already has an adapter, its data changes, and both only trigger a redraw. onDraw reads the count
 * and current item from the pager on every pass. The height is fixed to one dot's diameter plus
 * vertical padding.
 */
package com.jr36.guquan.ui.widget.vp.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.jr36.guquan.utils.UIUtil;

/**
 * A row of dots, one per page of the pager, centred; the current page's dot is filled white.
 * Nothing is drawn for a single page.
 */
public class SimpleCircleIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius = UIUtil.dp(3);
    private final int spacing = UIUtil.dp(8);
    private ViewPager viewPager;

    public SimpleCircleIndicator(Context context) {
        super(context);
    }

    public SimpleCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        // The observer is attached to the adapter present at this call; onDraw still reads
        // whichever adapter the pager holds when it draws.
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    invalidate();
                }
            });
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps an exact parent height and caps to an at-most one; otherwise it takes
        // the 6dp diameter plus padding, and the result is then forced EXACTLY.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                resolveSize(radius * 2 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        if (count < 2) {
            return;
        }
        float step = radius * 2 + spacing;
        // Centres the row. With 3 dots the step is 6dp + 8dp = 14dp, so the first centre sits at
        // (width - 28dp) / 2 and the last mirrors it.
        float x = (getWidth() - (count - 1) * step) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == viewPager.getCurrentItem() ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(x + i * step, y, radius, paint);
        }
    }
}
