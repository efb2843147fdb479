/*
 * Lists orders held in the base adapter's mList and ends the list with one footer row, which the
 * constructor creates up front. getItemViewType gives 1 for the last position and 0 otherwise.
 * onCreateViewHolder returns a new order holder for type 0 and the shared footer for type 1.
 * addData appends a page and sets the footer's state from the page size, and deleteOrder removes
 * one order by its id.
 */
package com.jr36.guquan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.OrderInfo;
import com.jr36.guquan.ui.ViewHolder.OrderViewHolder;
import com.jr36.guquan.ui.base.BaseRecyclerAdapter;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.ui.base.FooterViewHolder;
import com.jr36.guquan.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseRecyclerAdapter {


    FooterViewHolder footerHolder;
    View.OnClickListener clickListener;

    public OrderAdapter(Context context, View.OnClickListener clicklistener) {
        super(context);
        // Built up front so bindFooter can change the footer before any view is requested.
        footerHolder = new FooterViewHolder(context);
        footerHolder.getRootView().setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.clickListener = clicklistener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new OrderViewHolder(parent.getContext(), R.layout.view_order_item, parent, clickListener);
                break;
            case 1:
                holder = footerHolder;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The footer row has nothing to bind from mList.
        if (getItemViewType(position) == 1) return;
        holder.bind(mList.get(position));
    }

    @Override
    public int getItemCount() {
        // While mList is null nothing is shown. Once it exists the count is its size plus 1, so
        // even an empty list shows the footer.
        return mList == null ? 0 : mList.size() + 1;
    }

    public void addData(List<OrderInfo> list) {
        if (list == null) return;
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.addAll(list);
        // A batch of fewer than 20 orders hides the footer through state 1, and a batch of 20 or
        // more binds state 0. Example: a batch of 12 hides it.
        if (list.size() < 20) {
            bindFooter(1);
        } else {
            bindFooter(0);
        }
        notifyDataSetChanged();
    }

    public void deleteOrder(String orderId) {
        if (CommonUtil.isEmpty(orderId)) return;
        int pos = -1;
        // Finds the first order whose order_id matches, and indexOf gives its index. Orders start
        // at position 0, so that index is also its adapter position.
        for (Object item : mList) {
            OrderInfo info = (OrderInfo) item;
            if (orderId.equals(info.order_id)) {
                pos = mList.indexOf(info);
                break;
            }
        }
        // When no order matches, the list and views stay untouched.
        if (pos != -1) {
            mList.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? 1 : 0;
    }

    /**
     * Maps a state to the footer: 0 and 2 bind those same values, 1 hides the footer, and any
     * other value binds 3.
     */
    public void bindFooter(int state) {
        switch (state) {
            case 0:
                footerHolder.bind(0);
                break;
            case 1:
                footerHolder.setGone();
                break;
            case 2:
                footerHolder.bind(2);
                break;
            default:
                footerHolder.bind(3);
                break;
        }
    }
}
