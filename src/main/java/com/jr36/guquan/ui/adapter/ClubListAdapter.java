/*
 * Shows club entries in a RecyclerView, followed by one footer row that exists only while the list
 * holds at least one club. getItemCount adds the footer slot, and getItemViewType marks the last
 * position as the footer. onCreateViewHolder and onBindViewHolder switch on that type: item rows
 * bind the club at the same index, and the footer is never bound. addData either replaces the
 * whole list or appends to it.
 */
package com.jr36.guquan.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.ClubListEntity;
import com.jr36.guquan.ui.ViewHolder.ForumViewHolder;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.ui.base.FooterViewHolder;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class ClubListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Backing list. Every position below its size binds clubs.get(position).
     */
    public List<ClubListEntity> clubs = new ArrayList<>();
    /**
     * Created on first request and then returned for every footer view the RecyclerView asks for.
     */
    private FooterViewHolder footerHolder;

    public View.OnClickListener clickListener;

    public ClubListAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case ItemType.TYPE_ITEM:
                // Each item row receives the adapter's click listener at creation.
                holder = new ForumViewHolder(UIUtil.inflate(parent.getContext(), R.layout.item_forum_list_view, parent, false), clickListener);
                break;
            case ItemType.TYPE_FOOTER:
                holder = getFooterHolder();
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case ItemType.TYPE_ITEM:
                holder.bind(clubs.get(position));
                break;
            case ItemType.TYPE_FOOTER:
                break;
        }
    }

    public FooterViewHolder getFooterHolder() {
        if (footerHolder == null) {
            footerHolder = new FooterViewHolder();
            // The RecyclerView layout params make the footer span the full width and wrap its
            // content height.
            footerHolder.getRootView().setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return footerHolder;
    }

    @Override
    public int getItemViewType(int position) {
        int type = ItemType.TYPE_ITEM;
        // With 3 clubs the count is 4, so position 3 is the footer. With no clubs the count is 0,
        // so no position exists.
        if (position == getItemCount() - 1 && CommonUtil.notEmpty(clubs)) {
            type = ItemType.TYPE_FOOTER;
        }
        return type;
    }

    public void addData(List<ClubListEntity> list , boolean isReLoad) {
        // A reload discards earlier rows and redraws everything. Otherwise the new clubs go after
        // the existing ones, starting at the old size.
        if (isReLoad) {
            clubs.clear();
            clubs.addAll(list);
            notifyDataSetChanged();
        }else {
            notifyItemRangeInserted(clubs.size(), list.size());
            clubs.addAll(list);
        }
    }

    @Override
    public int getItemCount() {
        return clubs.size() + (CommonUtil.isEmpty(clubs) ? 0 : 1);
    }

    private static final class ItemType {
        public static final int TYPE_ITEM = 1;
        public static final int TYPE_FOOTER = 2;
    }
}
