/*
 * Lists forums in a grid that starts collapsed to four items, with a text toggle below it that
 * expands to all items and collapses them again. bindData builds a fresh ClubModelAdapter with the
 * current dotValues and click listener. onClick changes the adapter's item limit and refreshes it,
 * and expanded records which state the toggle is in.
 */
package com.jr36.guquan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jr36.guquan.R;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.entity.ForumEntity;
import com.jr36.guquan.interfaces.OnMoreClickListener;
import com.jr36.guquan.ui.adapter.ClubModelAdapter;

import java.util.List;

public class ClubMultipleModelView extends LinearLayout implements View.OnClickListener{
    @Bind(R.id.tv_more)
    TextView tv_more;
    @Bind(R.id.grid_view)
    GridView grid_view;
    OnClickListener clickListener;
    OnMoreClickListener textClickListener;
    ClubModelAdapter adapter;
    /**
     * Passed to each adapter when it is built, so setDotValues must come before bindData to take
     * effect.
     */
    String dotValues;

    private static final int DEFAULT_SHOW_COUNT = 4;
    boolean expanded = false;

    public ClubMultipleModelView(Context context) {
        this(context, null);
    }

    public ClubMultipleModelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClubMultipleModelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        UIUtil.inflate(context, R.layout.view_club_multiple_model, this, true);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        ButterKnife.bind(this);
        setPadding(0, 0, 0, UIUtil.dp(46));
        tv_more.setOnClickListener(this);
    }

    /**
     * The listener goes to the grid's adapter, not to this view. It is applied now if an adapter
     * exists and again to each adapter bindData creates, so the order of calls does not matter.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
        if (adapter != null) {
            adapter.setOnClickListener(listener);
        }
    }

    public void setDotValues(String dotValues) {
        this.dotValues = dotValues;
    }

    public void bindData(List<ForumEntity> data) {
        if (CommonUtil.isEmpty(data)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            adapter = new ClubModelAdapter(data, dotValues);
            adapter.setOnClickListener(clickListener);
            adapter.setMAX_COUNT(DEFAULT_SHOW_COUNT);
            grid_view.setAdapter(adapter);
            // A fresh bind always starts collapsed, and the toggle shows only when there are more
            // than four forums to reveal.
            expanded = false;
            tv_more.setText("展开更多");
            tv_more.setVisibility(data.size() > DEFAULT_SHOW_COUNT ? VISIBLE : GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap that comes too soon after the previous one is dropped, so the state cannot flip
        // twice.
        if (UIUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_more:
                if (!expanded) {
                    adapter.setMAX_COUNT(Integer.MAX_VALUE);
                    adapter.notifyDataSetChanged();
                    tv_more.setText("收起");
                    // The more-listener hears only expansions, never collapses.
                    if (textClickListener != null) {
                        textClickListener.onMultipleMore();
                    }
                } else {
                    adapter.setMAX_COUNT(DEFAULT_SHOW_COUNT);
                    adapter.notifyDataSetChanged();
                    tv_more.setText("展开更多");
                }
                expanded = !expanded;
                break;

        }
    }
    public void setTextClickListener(OnMoreClickListener listener){
        this.textClickListener = listener;
    }
}
