/*
 * Lists news entries with one footer row appended whenever at least one item exists. getItemCount
 * adds the footer slot, and getItemViewType marks the last position as the footer. Item rows bind
 * the news entity at their index, while the footer holder is created once and never bound. addData
 * reloads or appends, and getLastId reports the id of the final entity.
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

public class NewsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Every position below its size binds items.get(position).
     */
    public List<NewsEntity> items = new ArrayList<>();
    private FooterViewHolder footerHolder;

    public View.OnClickListener clickListener;

    public NewsAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case ItemType.TYPE_ITEM:
                // Item holders share the adapter's click listener.
                holder = new NewsViewHolder(parent, clickListener);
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
                holder.bind(items.get(position));
                break;
            case ItemType.TYPE_FOOTER:
                break;
        }
    }

    public FooterViewHolder getFooterHolder() {
        if (footerHolder == null) {
            footerHolder = new FooterViewHolder();
            // Full-width, content-height layout params so the footer fills the row.
            footerHolder.getRootView().setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return footerHolder;
    }

    @Override
    public int getItemViewType(int position) {
        int type = ItemType.TYPE_ITEM;
        // With 5 news items the count is 6 and position 5 is the footer.
        if (position == getItemCount() - 1 && CommonUtil.notEmpty(items)) {
            type = ItemType.TYPE_FOOTER;
        }
        return type;
    }

    public void addData(List<NewsEntity> list , boolean isReload) {
        // A reload replaces all rows and redraws everything. Otherwise new items are appended
        // starting at the old size.
        if (isReload) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }else {
            notifyItemRangeInserted(items.size(), list.size());
            items.addAll(list);
        }
    }

    /**
     * Returns the id of the final entity, or an empty string when the list is empty.
     */
    public String getLastId() {
        if (items.size() > 0) {
            return items.get(items.size() - 1).id;
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return items.size() + (CommonUtil.isEmpty(items) ? 0 : 1);
    }

    private static final class ItemType {
        public static final int TYPE_ITEM = 1;
        public static final int TYPE_FOOTER = 2;
    }
}
