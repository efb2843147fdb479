/*
 * Shows one equal-width tab per ViewPager page and keeps the selected tab and an underline in step
 * with the pager. setViewPager registers the strip as the pager's page listener and builds the
 * tabs. Scroll callbacks move selectedPosition and selectionOffset, which onDraw turns into the
 * underline's position. onPageSelected and the idle scroll state recolour the tabs through
 * updateTabs. A tab click sets the pager's page first and then tells the optional
 * TabStripClickListener. Colours start from resources and can be changed later; each change
 * recolours the tabs at once.
 */
package com.jr36.guquan.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jr36.guquan.R;
import com.jr36.guquan.interfaces.TabStripClickListener;
import com.jr36.guquan.utils.UIUtil;

/**
 * Equal-width tabs for the pages of a ViewPager, titled by the adapter's page titles. The
 * selected tab takes the click colour and an underline that follows the pager while it scrolls.
 */
public class PagerSlidingTabStrip extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Page whose tab is shown selected. The strip keeps it in step with the pager; hosts may set
     * it too.
     */
    public int selectedPosition;
    /**
     * Fraction from 0 to 1 of the way from the selected tab towards the next, as given by
     * onPageScrolled; it moves the underline but not the colours.
     */
    private float selectionOffset;
    private ViewPager viewPager;
    private TabStripClickListener tabStripClickListener;
    private int textColor;
    private int textColorClick;
    /**
     * Whether onDraw paints the underline at all; true until setDrawUnline turns it off.
     */
    private boolean drawUnline = true;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The underline is a 2dp by 20dp bar centred under a tab at the bottom edge.
     */
    private final int lineHeight = UIUtil.dp(2);
    private final int lineWidth = UIUtil.dp(20);

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default, and without this the underline would never be
        // painted.
        setWillNotDraw(false);
        textColor = getResources().getColor(R.color.t_c_black_969fa9);
        textColorClick = getResources().getColor(R.color.theme);
    }

    /**
     * Builds one tab per page. Calling it again rebuilds the tabs for the pager's current adapter.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Removing first keeps a repeated call from registering the strip twice, which would run
        // every page callback twice.
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // With no adapter, count is 0 and the strip is left with no tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // The tag carries the page index that onClick reads back.
            tab.setTag(i);
            tab.setOnClickListener(this);
            // Zero width with weight 1 splits the strip's width equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        selectedPosition = pager.getCurrentItem();
        selectionOffset = 0;
        updateTabs();
    }

    public void setPagerSlidingTabStripClick(TabStripClickListener listener) {
        tabStripClickListener = listener;
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabs();
    }

    public void setTabTextColor_click(int color) {
        textColorClick = color;
        updateTabs();
    }

    public void setDrawUnline(boolean drawUnline) {
        this.drawUnline = drawUnline;
        invalidate();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selectedPosition ? textColorClick : textColor);
        }
        invalidate();
    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
        if (tabStripClickListener != null) {
            tabStripClickListener.onTabStripClick(v, index);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While dragging from page 2 towards page 3, position stays 2 and the offset grows towards
        // 1, so only the underline slides; colours wait for onPageSelected or idle.
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selectedPosition = position;
        selectionOffset = 0;
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Once the pager rests, colours follow the page it rests on.
        if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
            onPageSelected(viewPager.getCurrentItem());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // selectedPosition is public, so it may point past the tabs; in that case nothing is
        // drawn.
        if (!drawUnline || getChildCount() == 0 || selectedPosition >= getChildCount()) {
            return;
        }
        View tab = getChildAt(selectedPosition);
        // Example: a 100px tab at left 200 with offset 0.3 gives a centre of 200 + 100 * 0.8 =
        // 280. Because tabs are equal width, offset 1 lands on the next tab's centre.
        float center = tab.getLeft() + tab.getWidth() * (0.5f + selectionOffset);
        linePaint.setColor(textColorClick);
        canvas.drawRect(center - lineWidth / 2f, getHeight() - lineHeight, center + lineWidth / 2f, getHeight(), linePaint);
    }
}
