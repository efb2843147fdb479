/*
 * A bottom bar of four tabs inflated from layout_tab_main. Each TabItem pairs a name view with a
 * red-dot view and is stored under index 0 to 3. A click maps the tab to its index and goes
 * through setSkip, which swaps the selected state and moves the ViewPager to that page without
 * smooth scrolling. Tapping the home, project or invested tab while it is already selected first
 * posts Message2 1603, 1405 or 1702 on the EventBus. setViewPager must be called before any click
 * or setSelection, because setSkip uses the pager.
 */
package com.jr36.guquan.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jr36.guquan.R;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.utils.UIUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * <strong>Description :</strong> 自定义BottomNavigationBar <br>
 */
public class MainBottomTabLayout extends LinearLayout implements View.OnClickListener {

    public static final int TAB_HOME = 0;
    public static final int TAB_PROJECT = 1;
    public static final int TAB_INVESTED = 2;
    public static final int TAB_MY = 3;

    private ViewPager viewPager;
    private SparseArray<TabItem> tabItems = new SparseArray<>(4);
    /**
     * -1 means no tab is selected yet, so setSkip has no previous tab to clear.
     */
    public int selectedIndex = -1;

    /**
     * Each constructor inflates the tabs through initLayout; the one-argument form delegates to
     * this one.
     */
    public MainBottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public MainBottomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    public MainBottomTabLayout(Context context) {
        this(context, null);
    }

    private void initLayout(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Adds 5dp of padding above and below, with none at the sides.
        this.setPadding(UIUtil.dp(0), UIUtil.dp(5), UIUtil.dp(0), UIUtil.dp(5));
        LayoutInflater.from(context).inflate(R.layout.layout_tab_main, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        TextView nameView = (TextView) findViewById(R.id.tab_project_name);
        TextView redView = (TextView) findViewById(R.id.tab_project_red);
        TabItem project = new TabItem(nameView, redView);

        nameView = (TextView) findViewById(R.id.tab_home_name);
        redView = (TextView) findViewById(R.id.tab_home_red);
        TabItem home = new TabItem(nameView, redView);

        nameView = (TextView) findViewById(R.id.tab_my_name);
        redView = (TextView) findViewById(R.id.tab_my_red);
        TabItem my = new TabItem(nameView, redView);

        nameView = (TextView) findViewById(R.id.tab_invested_name);
        redView = (TextView) findViewById(R.id.tab_invested_red);
        TabItem invested = new TabItem(nameView, redView);

        // The keys are the TAB_ constants, which are also used as ViewPager page indices.
        tabItems.put(TAB_HOME, home);
        tabItems.put(TAB_PROJECT, project);
        tabItems.put(TAB_INVESTED, invested);
        tabItems.put(TAB_MY, my);

        findViewById(R.id.tab_project).setOnClickListener(this);
        findViewById(R.id.tab_home).setOnClickListener(this);
        findViewById(R.id.tab_invested).setOnClickListener(this);
        findViewById(R.id.tab_my).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_home:
                if (selectedIndex == TAB_HOME) {
                    Message2 eventHomeSelect = new Message2(1603);
                    EventBus.getDefault().post(eventHomeSelect);
                }
                setSelection(TAB_HOME);
                break;
            case R.id.tab_project:
                if (TAB_PROJECT == selectedIndex) {
                    Message2 eventProjectSelect = new Message2(1405);
                    EventBus.getDefault().post(eventProjectSelect);
                }
                setSelection(TAB_PROJECT);
                break;
            case R.id.tab_invested:
                if (TAB_INVESTED == selectedIndex) {
                    Message2 eventInvestSelect = new Message2(1702);
                    EventBus.getDefault().post(eventInvestSelect);
                }
                setSelection(TAB_INVESTED);
                break;
            case R.id.tab_my:
                setSelection(TAB_MY);
                break;
        }
    }

    /**
     * 初始化页面状态
     */
    public void setViewPager(ViewPager viewPager, int startPageIndex) {
        // A null pager is rejected here so that setSkip never dereferences one.
        if (viewPager == null) {
            throw new IllegalStateException("viewpage cannot be null");
        }
        this.viewPager = viewPager;
        setSelection(startPageIndex);
    }

    public void setSelection(int index) {
        setSkip(index);
    }

    /**
     * Does nothing for the index that is already selected. Otherwise it selects the new tab,
     * deselects the old one unless none was selected, records the index and jumps the pager. An
     * index outside 0 to 3 has no entry, so get returns null and the call throws.
     */
    public void setSkip(int index) {
        if (selectedIndex != index) {
            tabItems.get(index).setSelected(true);
            if (selectedIndex != -1) {
                tabItems.get(selectedIndex).setSelected(false);
            }
            selectedIndex = index;
            viewPager.setCurrentItem(index, false);
        }
    }

    public void setMyRed(boolean show) {
        // size() greater than TAB_MY holds only once all four tabs have been stored.
        if (tabItems != null && tabItems.size() > TAB_MY) {
            TabItem mine = tabItems.get(TAB_MY);
            if (mine != null) {
                mine.showRed(show);
            }
        }
    }

    private class TabItem {
        TextView nameView;
        TextView redView;
        boolean selected;

        public TabItem(TextView nameView, TextView redView) {
            this.nameView = nameView;
            this.redView = redView;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
            // Passes the flag to the name view's selected state, which its drawables or text
            // colours can react to.
            nameView.setSelected(selected);
        }

        public void showRed(boolean show) {
            // GONE also removes the dot's space from the layout.
            redView.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
