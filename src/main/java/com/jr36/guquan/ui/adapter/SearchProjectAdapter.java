/*
 * Shows search results as a RecyclerView list of ActionsData, where each entry's item_type picks
 * either a result row or a footer. addData starts over or appends a page, keeping one synthetic
 * footer entry at the end, and every change redraws all rows with notifyDataSetChanged. The footer
 * holder is built once and reused.
 */
package com.jr36.guquan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jr36.guquan.entity.ActionsData;
import com.jr36.guquan.ui.ViewHolder.SearchProjectViewHolder;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.ui.base.FooterViewHolder;
import com.jr36.guquan.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchProjectAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;
    private Context context;
    private FooterViewHolder footerHolder;
    private List<ActionsData> actions = new ArrayList<>();
    private View.OnClickListener clickListener;

    public SearchProjectAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case TYPE_ITEM:
                holder = new SearchProjectViewHolder(parent, clickListener);
                break;
            case TYPE_FOOTER:
                holder = getFooterHolder();
                break;
        }
        return holder;
    }

    public void addData(List<ActionsData> newDatas, boolean isInit) {
        // isInit clears first, so an empty first page leaves no rows at all, not even a footer.
        if (isInit) {
            actions.clear();
        }
        // An empty or null page changes nothing beyond that optional clear, and the old footer
        // stays in place.
        if (CommonUtil.isEmpty(newDatas)) {
            this.notifyDataSetChanged();
            return;
        }
        // The old footer is dropped before appending. Example: 20 results plus footer (21 rows)
        // and a page of 10 give 31 rows.
        if (actions.size() > 0) {
            actions.remove(actions.size() - 1);
        }
        actions.addAll(newDatas);
        ActionsData data = new ActionsData();
        data.item_type = TYPE_FOOTER;
        actions.add(data);
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ActionsData data = actions.get(position);
        // A null entry is skipped without binding.
        if (data == null) return;
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                holder.bind(data);
                break;
            case TYPE_FOOTER:
                ((FooterViewHolder) holder).setMerge(45, 25);
                break;
        }
    }

    public FooterViewHolder getFooterHolder() {
        if (footerHolder == null) {
            footerHolder = new FooterViewHolder(context);
            footerHolder.getRootView().setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        return footerHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is whatever item_type the entry carries; only TYPE_ITEM and TYPE_FOOTER
        // have holders.
        return actions.get(position).item_type;
    }

    @Override
    public int getItemCount() {
        return actions.size();
    }
}
