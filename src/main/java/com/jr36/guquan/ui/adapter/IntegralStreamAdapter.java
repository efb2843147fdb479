/*
 * Lists integral stream entries with one footer row appended whenever at least one entry exists.
 * The footer always occupies the last position and is served by a single lazily created holder. It
 * is never bound, while each item row binds the entry at its own index through the base holder.
 * addData appends pages and clear empties the list.
 */
package com.jr36.guquan.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jr36.guquan.entity.IntegralStreamEntity;
import com.jr36.guquan.ui.ViewHolder.IntegralStreamViewHolder;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.ui.base.FooterViewHolder;
import com.jr36.guquan.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class IntegralStreamAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Every position below its size binds items.get(position).
     */
    public List<IntegralStreamEntity> items = new ArrayList<>();
    private FooterViewHolder footerHolder;

    public View.OnClickListener clickListener;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case ItemType.TYPE_ITEM:
                // Item holders are built from the parent alone, with no click listener.
                holder = new IntegralStreamViewHolder(parent);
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
            footerHolder.getRootView().setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return footerHolder;
    }

    @Override
    public int getItemViewType(int position) {
        int type = ItemType.TYPE_ITEM;
        // With 4 entries the count is 5 and position 4 is the footer. With none, no position
        // exists.
        if (position == getItemCount() - 1 && CommonUtil.notEmpty(items)) {
            type = ItemType.TYPE_FOOTER;
        }
        return type;
    }

    public void addData(List<IntegralStreamEntity> list) {
        int start = items.size();
        items.addAll(list);
        // The first non-empty batch also brings the footer into existence, so one extra row is
        // notified. Example: from empty, 10 entries give notify(0, 11). A later batch of 5 onto
        // those 10 gives notify(10, 5), and the footer moves from position 10 to 15.
        notifyItemRangeInserted(start, list.size() + (start == 0 && CommonUtil.notEmpty(list) ? 1 : 0));
    }

    public void clear() {
        items.clear();
        // After clearing, the count drops to 0, so the footer disappears as well.
        notifyDataSetChanged();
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
