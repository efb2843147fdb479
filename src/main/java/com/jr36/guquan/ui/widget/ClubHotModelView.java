/*
 * Shows a horizontally scrolling row of hot forums, with a row of indicator dots beneath it that
 * follows the item snapped to the left edge. bindData fills the RecyclerView through ForumAdapter
 * and builds one dot per forum. The scroll listener snaps the list when it comes to rest and moves
 * the highlighted dot, using currentPosition as the shared record of the selected item. Each row's
 * button gets the listener stored by setOnClickListener and its ForumEntity as a tag, so that
 * listener must be set before the rows are created.
 */
package com.jr36.guquan.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jr36.guquan.R;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.entity.ForumEntity;
import com.jr36.guquan.ui.base.BaseRecyclerAdapter;
import com.jr36.guquan.ui.base.BaseViewHolder;

import java.util.List;

public class ClubHotModelView extends LinearLayout {
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    @Bind(R.id.indicator)
    LinearLayout indicator;

    OnClickListener clickListener;

    /**
     * Static, so every instance shares the colors set by the most recent init; they color the
     * selected and unselected dots.
     */
    static int selectedDotColor;
    static int normalDotColor;
    /**
     * The left offset the snap aligns an item to; it matches the left margin ViewHolder.bind gives
     * each row.
     */
    private static final int itemLeftMargin = UIUtil.dp(14);

    LinearLayoutManager layoutManager;

    public ClubHotModelView(Context context) {
        this(context, null);
    }

    public ClubHotModelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClubHotModelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        UIUtil.inflate(context, R.layout.view_club_hot_model, this, true);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        ButterKnife.bind(this);
        setPadding(0, 0, 0, UIUtil.dp(46));
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.addOnScrollListener(scrollListener);
        selectedDotColor = getContext().getResources().getColor(R.color.c_91979e);
        normalDotColor = getContext().getResources().getColor(R.color.driver_line);
    }

    // Snaps to the nearest item when scrolling stops and moves the indicator dot
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int index = layoutManager.findFirstVisibleItemPosition();
                View view = layoutManager.findViewByPosition(index);
                if (view != null) {
                    // An item counts as mostly visible when at most half of it has scrolled off
                    // the left. With width 300 and left -100, 100 <= 150, so the list
                    // smooth-scrolls by -100 minus itemLeftMargin and the item settles at that
                    // margin. With left -200 it jumps by 101, pushing the item just off screen so
                    // the next one leads, and index goes up by one.
                    boolean forward = Math.abs(view.getLeft()) <= view.getWidth() / 2;
                    if (forward) {
                        recyclerView.smoothScrollBy(view.getLeft() - itemLeftMargin, 0);
                    } else {
                        recyclerView.scrollBy(view.getWidth() - Math.abs(view.getLeft()) + 1, 0);
                    }
                    if (!forward) {
                        index++;
                    }
                    // The dots are repainted only when the item changes: the old dot goes back to
                    // the normal color and the new one takes the selected color.
                    if (currentPosition != index) {
                        indicator.getChildAt(currentPosition).setBackgroundColor(normalDotColor);
                        indicator.getChildAt(index).setBackgroundColor(selectedDotColor);
                        currentPosition = index;
                    }
                }
            }
        }
    };
    /**
     * Index of the highlighted dot; reset to 0 whenever the dots are rebuilt.
     */
    int currentPosition = 0;

    public void bindData(List<ForumEntity> data) {
        // An empty or null list hides the whole view rather than showing an empty row.
        if (CommonUtil.isEmpty(data)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            recycler_view.setAdapter(new ForumAdapter(getContext(), data));
            int size = data.size();
            // Two or fewer forums get no dots and also lose the scroll listener, so the list then
            // scrolls without snapping.
            if (size <= 2) {
                indicator.setVisibility(GONE);
                recycler_view.removeOnScrollListener(scrollListener);
            } else {
                indicator.removeAllViews();
                currentPosition = 0;
                // Dots are 10dp by 2dp bars spaced 6dp apart; the first starts selected to match
                // currentPosition 0.
                for (int i = 0; i < size; i++) {
                    View view = new View(getContext());
                    view.setBackgroundColor(i == 0 ? selectedDotColor : normalDotColor);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtil.dp(10), UIUtil.dp(2));
                    params.leftMargin = UIUtil.dp(i == 0 ? 0 : 6);
                    indicator.addView(view, params);
                }
            }
        }
    }

    /**
     * Does not make this view clickable; the listener is kept for the buttons of rows created
     * afterwards.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    public class ForumAdapter extends BaseRecyclerAdapter<ForumEntity> {
        public ForumAdapter(Context context, List<ForumEntity> info) {
            super(context, info);
        }

        @Override
        public BaseViewHolder<ForumEntity> onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(UIUtil.inflate(parent.getContext(), R.layout.view_club_hot_item, parent));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder<ForumEntity> holder, int position) {
            ((ViewHolder) holder).bind(mList.get(position), position == getItemCount() - 1);
        }
    }

    public class ViewHolder extends BaseViewHolder<ForumEntity> {
        @Bind(R.id.club_name)
        TextView club_name;
        @Bind(R.id.club_count)
        TextView club_count;
        @Bind(R.id.club_bt)
        TextView club_bt;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
            club_bt.setOnClickListener(clickListener);
        }

        @Override
        public void bind(ForumEntity info) {
        }

        /**
         * Each row gets a 14dp left margin, and only the last row gets a 60dp right margin after
         * it. The button's tag carries the entity so the shared listener can tell which forum was
         * tapped.
         */
        public void bind(ForumEntity info, boolean isLast) {
            if (info != null) {
                club_name.setText(info.name);
                club_count.setText(String.format("%s条讨论", info.topic_count));
                club_bt.setTag(info);
                RecyclerView.LayoutParams recyclerLayoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                recyclerLayoutParams.leftMargin = UIUtil.dp(14);
                recyclerLayoutParams.rightMargin = UIUtil.dp(isLast ? 60 : 0);
            }
        }
    }
}
