/*
 * Feeds a RecyclerView a list of InvestedEntity rows followed by a single footer row that exists
 * only while the list is non-empty. setData appends or replaces entries, and clear empties them;
 * each of these refreshes the whole view. getItemCount reserves the slot after the last entity for
 * the footer, and getItemViewType recognises that slot by its index. Only item rows get bound, and
 * the footer holder is built lazily once and then shared.
 */
package com.jr36.guquan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jr36.guquan.entity.InvestedEntity;
import com.jr36.guquan.ui.ViewHolder.DisclosureListViewHolder;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.ui.base.FooterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DisclosureListAdapter extends RecyclerView.Adapter<BaseViewHolder<InvestedEntity>> {
    /**
     * Type codes produced by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int itemViewType = 1;
    public static final int footerViewType = 2;
    private FooterViewHolder footerHolder;
    private Context context;
    private List<InvestedEntity> investments = new ArrayList<>();

    public DisclosureListAdapter(Context context) {
        this.context = context;

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case itemViewType:
                viewHolder = new DisclosureListViewHolder(parent);
                break;
            case footerViewType:
                viewHolder = getFooterHolder();
                break;
        }
        return viewHolder;
    }

    /**
     * isClear true replaces the current investments, while false appends them, as when loading the
     * next page. A null list changes nothing except the forced refresh, unless isClear already
     * emptied it.
     */
    public void setData(List<InvestedEntity> entities, boolean isClear) {
        if (isClear) {
            investments.clear();
        }

        if (entities == null) {
            notifyDataSetChanged();
        } else {
            investments.addAll(entities);
            notifyDataSetChanged();
        }
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The footer sits at investments.size() and is skipped here, since reading the list at
        // that index would fail.
        switch (getItemViewType(position)) {
            case itemViewType:
                holder.bind(investments.get(position));
                break;
        }
    }

    public FooterViewHolder getFooterHolder() {
        // Created on first use; later calls return this same holder.
        if (footerHolder == null) {
            footerHolder = new FooterViewHolder(context);
            footerHolder.getRootView().setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return footerHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Index equal to the list size is the footer slot, e.g. position 5 in a list of 5
        // investments.
        if (position == investments.size()) {
            return footerViewType;
        }
        return itemViewType;
    }

    @Override
    public int getItemCount() {
        // Zero entities hide the footer too; n entities give n + 1 rows, e.g. 4 become 5.
        return investments.size() == 0 ? 0 : investments.size() + 1;
    }

    /**
     * Equivalent to setData(null, true): drops all rows, including the footer, since the count
     * falls to zero.
     */
    public void clear() {
        investments.clear();
        notifyDataSetChanged();
    }


}
