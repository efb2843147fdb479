/*
 * Drives a RecyclerView of ActionsData rows whose item_type picks the view: item, footer, error or
 * empty. setData replaces the list and addData appends a page, and both end the list with a
 * synthetic footer entry. addErrorStatus and addEmptyStatus replace the whole list with a single
 * placeholder row. Every change calls notifyDataSetChanged, so all rows are redrawn rather than
 * animated as ranges, and the footer holder is built once and reused.
 */
package com.jr36.guquan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jr36.guquan.entity.ActionsData;
import com.jr36.guquan.ui.ViewHolder.EmptyViewHolder;
import com.jr36.guquan.ui.ViewHolder.ErrorViewHolder;
import com.jr36.guquan.ui.ViewHolder.ItemPreProjectViewHolder;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.ui.base.FooterViewHolder;
import com.jr36.guquan.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class PreProjectAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_ERROR = 3;
    public static final int TYPE_EMPTY = 4;

    private Context context;
    private FooterViewHolder footerHolder;

    private List<ActionsData> actions = new ArrayList<>();
    private View.OnClickListener clickListener;

    public PreProjectAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case TYPE_ITEM:
                holder = new ItemPreProjectViewHolder(parent, clickListener);
                break;
            case TYPE_FOOTER:
                // Returns the one cached footer holder rather than a new one.
                holder = getFooterHolder();
                break;
            case TYPE_ERROR:
                holder = new ErrorViewHolder(parent, clickListener);
                break;
            case TYPE_EMPTY:
                holder = new EmptyViewHolder(parent);
                break;
        }
        return holder;
    }


    public View.OnClickListener getOnClickListener() {
        return clickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public void setData(List<ActionsData> newDatas) {
        actions.clear();
        // A null list leaves zero rows, with no footer.
        if (newDatas == null) {
            notifyDataSetChanged();
            return;
        }
        actions.addAll(newDatas);
        // This entry has only item_type set; it marks the footer position, which getItemViewType
        // reads.
        ActionsData data = new ActionsData();
        data.item_type = TYPE_FOOTER;
        actions.add(data);
        this.notifyDataSetChanged();
    }

    public void addData(List<ActionsData> newDatas) {
        // A null page leaves the current rows as they are and only refreshes.
        if (newDatas == null) {
            notifyDataSetChanged();
            return;
        }
        // The last entry is dropped before appending: the footer, or an error or empty
        // placeholder. Example: 10 items plus footer (11 rows) and a page of 5 give 16 rows.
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
        // A null entry is skipped without binding.
        ActionsData data = actions.get(position);
        if (data == null)
            return;
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                ((ItemPreProjectViewHolder) holder).bind(data, position);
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

    public void addErrorStatus() {
        // Clearing first leaves exactly one row, the error placeholder.
        if (!CommonUtil.isEmpty(actions)) actions.clear();
        ActionsData data = new ActionsData();
        data.item_type = TYPE_ERROR;
        actions.add(data);
        this.notifyDataSetChanged();
    }

    public void addEmptyStatus() {
        if (!CommonUtil.isEmpty(actions)) actions.clear();
        ActionsData data = new ActionsData();
        data.item_type = TYPE_EMPTY;
        actions.add(data);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry's item_type is the view type, so loaded entries choose their own row kind;
        // only the four constants above have a case in onCreateViewHolder.
        return actions.get(position).item_type;
    }

    @Override
    public int getItemCount() {
        return actions.size();
    }
}
