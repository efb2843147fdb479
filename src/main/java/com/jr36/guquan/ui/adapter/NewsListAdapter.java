/*
 * Shows news entries in a RecyclerView, with one cached footer row after them once at least one
 * entry is loaded. getItemCount adds that footer only for a non-empty list, and getItemViewType
 * marks only the last position as the footer, so every position before it indexes straight into
 * items. addData appends a page and reports the inserted range, and getLastId returns the last
 * entry's id, or an empty string when nothing is loaded.
 */
package com.jr36.guquan.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jr36.guquan.entity.NewsEntity;
import com.jr36.guquan.ui.ViewHolder.NewsViewHolder;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.ui.base.FooterViewHolder;
import com.jr36.guquan.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 快讯
 */

public class NewsListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public List<NewsEntity> items = new ArrayList<>();
    public View.OnClickListener clickListener;
    private FooterViewHolder footerHolder;

    public NewsListAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case ViewType.TYPE_NEWS:
                holder = new NewsViewHolder(parent, clickListener);
                break;
            case ViewType.TYPE_FOOTER:
                // The footer holder is created once and cached, so every footer row gets the same
                // holder instance.
                holder = getFooterHolder();
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items getItemCount is 4, so only position 3 returns TYPE_FOOTER and positions 0
        // to 2 are news rows.
        if (position == getItemCount() - 1 && CommonUtil.notEmpty(items)) {
            return ViewType.TYPE_FOOTER;
        } else {
            return ViewType.TYPE_NEWS;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case ViewType.TYPE_NEWS:
                // Footer rows are not bound here; a news row's position is a valid index because
                // the footer always comes after the items.
                holder.bind(items.get(position));
                break;
        }
    }

    public FooterViewHolder getFooterHolder() {
        if (footerHolder == null) {
            footerHolder = new FooterViewHolder();
            footerHolder.getRootView().setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        return footerHolder;
    }

    @Override
    public int getItemCount() {
        return items.size() + (CommonUtil.isEmpty(items) ? 0 : 1);
    }

    public void addData(List<NewsEntity> source) {
        // The range starts at the old item count, so the new rows come just before the footer.
        // On the first load the footer is inserted along with them.
        int start = items.size();
        boolean wasEmpty = CommonUtil.isEmpty(items);
        items.addAll(source);
        // Example: 10 entries into an empty list report 11 rows inserted at 0, and a later page of
        // 5 reports 5 rows at 10.
        notifyItemRangeInserted(start, source.size() + (wasEmpty && CommonUtil.notEmpty(items) ? 1 : 0));
    }

    public String getLastId() {
        return items.size() > 0 ? items.get(items.size() - 1).id : "";
    }

    private static final class ViewType {
        public static final int TYPE_NEWS = 1;
        public static final int TYPE_FOOTER = 2;
    }
}
