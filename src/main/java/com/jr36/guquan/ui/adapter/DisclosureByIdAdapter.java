/*
 * Feeds a RecyclerView a list of DisclosureEntity rows followed by one trailing footer row, and
 * the footer appears only when the list is non-empty. setData appends to or replaces the backing
 * list and then refreshes the whole view. getItemCount and getItemViewType together put the footer
 * at index size(). onBindViewHolder binds only item rows, and the footer holder is created once
 * and reused.
 */
package com.jr36.guquan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jr36.guquan.entity.DisclosureEntity;
import com.jr36.guquan.ui.ViewHolder.InvestDisclosureViewHolder;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.ui.base.FooterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DisclosureByIdAdapter extends RecyclerView.Adapter<BaseViewHolder<DisclosureEntity>> {
    /**
     * Type codes returned by getItemViewType and switched on when creating and binding holders.
     */
    public static final int itemViewType = 1;
    public static final int footerViewType = 2;
    private FooterViewHolder footerHolder;
    private Context context;
    private List<DisclosureEntity> disclosures = new ArrayList<>();

    public DisclosureByIdAdapter(Context context) {
        this.context = context;

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case itemViewType:
                viewHolder = new InvestDisclosureViewHolder(parent);
                break;
            case footerViewType:
                // Hands back the same cached footer instance on every request instead of inflating
                // a new one.
                viewHolder = getFooterHolder();
                break;
        }
        return viewHolder;
    }

    /**
     * With isClear false the entities are appended, as for a further page; with isClear true they
     * replace the list. A null list still refreshes, so setData(null, true) empties the view.
     */
    public void setData(List<DisclosureEntity> entities, boolean isClear) {
        if (isClear) {
            disclosures.clear();
        }

        if (entities == null) {
            notifyDataSetChanged();
        } else {
            disclosures.addAll(entities);
            notifyDataSetChanged();
        }
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Only item rows are bound, because the footer's position equals disclosures.size() and
        // indexing the list there would be out of range.
        switch (getItemViewType(position)) {
            case itemViewType:
                holder.bind(disclosures.get(position));
                break;
        }
    }

    public FooterViewHolder getFooterHolder() {
        if (footerHolder == null) {
            footerHolder = new FooterViewHolder(context);
            // Gives the footer row full width and content height inside the RecyclerView.
            footerHolder.getRootView().setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return footerHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The slot just past the last entity is the footer. For example, with 3 entities,
        // positions 0 to 2 are items and 3 is the footer.
        if (position == disclosures.size()) {
            return footerViewType;
        }
        return itemViewType;
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the footer; otherwise one extra slot is added, so
        // 3 entities give a count of 4.
        return disclosures.size() == 0 ? 0 : disclosures.size() + 1;
    }
}
