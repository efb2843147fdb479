package com.jr36.guquan.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jr36.guquan.R;
import com.jr36.guquan.utils.UIUtil;

/**
 * Content (a RecyclerView set up on demand) under an EmptyLayout overlay that shows the loading,
 * empty or error panel. Each state call also makes this view VISIBLE, since hosts hide it at
 * times. The setters return this, so they chain. The empty panel gets an action button under its
 * hint, hidden until emptyButton or emptyButtonVis; a tap on the error panel or its button retries.
 */
public class StatusLayout extends FrameLayout {

    private final EmptyLayout emptyLayout;
    private final Button bt_empty;
    private RecyclerView recyclerView;
    private String emptyHint;

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyLayout = new EmptyLayout(context);
        addView(emptyLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The empty panel is rebuilt as its hint text above the button.
        LinearLayout emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        emptyLayout.setEmptyView(emptyView);
        emptyView.addView(emptyLayout.tv_empty);
        bt_empty = new Button(context);
        bt_empty.setTextColor(getResources().getColor(R.color.theme));
        bt_empty.setVisibility(GONE);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(UIUtil.dp(120), UIUtil.dp(40));
        buttonParams.topMargin = UIUtil.dp(16);
        emptyView.addView(bt_empty, buttonParams);
    }

    public StatusLayout emptyHint(String hint) {
        emptyHint = hint;
        emptyLayout.tv_empty.setText(hint);
        return this;
    }

    public StatusLayout emptyButton(String text) {
        bt_empty.setText(text);
        return emptyButtonVis();
    }

    public StatusLayout emptyButtonVis() {
        bt_empty.setVisibility(VISIBLE);
        return this;
    }

    public StatusLayout emptyButtonGone() {
        bt_empty.setVisibility(GONE);
        return this;
    }

    public StatusLayout emptyClick(final EmptyClickListener listener) {
        bt_empty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEmpty(v);
            }
        });
        return this;
    }

    public StatusLayout errorClick(final ErrorClickListener listener) {
        OnClickListener retry = new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onError(v);
            }
        };
        emptyLayout.errorView.setOnClickListener(retry);
        emptyLayout.reloadListener(retry);
        return this;
    }

    /**
     * Adds the RecyclerView under the overlay; later calls keep the one already there.
     */
    public StatusLayout setUpRecycleView() {
        if (recyclerView == null) {
            recyclerView = new RecyclerView(getContext());
            addView(recyclerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    public StatusLayout layoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        return this;
    }

    public StatusLayout adapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        return this;
    }

    public StatusLayout addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
        return this;
    }

    public StatusLayout recycleBg(int color) {
        recyclerView.setBackgroundColor(color);
        return this;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * A refresh layout around this view asks here whether the list can still scroll up.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return recyclerView != null && recyclerView.getVisibility() == VISIBLE && recyclerView.canScrollVertically(direction);
    }

    public StatusLayout startLoading() {
        return show(EmptyLayout.STATE_LOADING);
    }

    public StatusLayout emptyStatus() {
        show(EmptyLayout.STATE_EMPTY);
        emptyLayout.setEmptyText(emptyHint);
        return this;
    }

    public StatusLayout errorStatus() {
        show(EmptyLayout.STATE_ERROR);
        emptyLayout.setErrorText(null);
        return this;
    }

    public StatusLayout hasDataStatus() {
        return show(EmptyLayout.STATE_NORMAL);
    }

    /**
     * The list is shown with data only, so a panel never sits over old rows.
     */
    private StatusLayout show(int state) {
        setVisibility(VISIBLE);
        emptyLayout.setState(state);
        if (recyclerView != null) {
            recyclerView.setVisibility(state == EmptyLayout.STATE_NORMAL ? VISIBLE : INVISIBLE);
        }
        return this;
    }

    public interface EmptyClickListener {
        void onEmpty(View view);
    }

    public interface ErrorClickListener {
        void onError(View view);
    }
}
