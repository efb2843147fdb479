/*
 * Shows a flat list of IntegralVoucherEntity rows, one per voucher, with no footer or extra view
 * types. addData appends a page and refreshes the view. Every row holder shares the click listener
 * given to the constructor. Each bound row stores its voucher id as the view tag, so that listener
 * can read the id from the clicked view.
 */
package com.jr36.guquan.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.IntegralVoucherEntity;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class IntegralListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Only ever appended to; no method here removes entries.
     */
    public List<IntegralVoucherEntity> vouchers = new ArrayList<>();
    View.OnClickListener clickListener;

    public IntegralListAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntegralItemViewHolder(parent, clickListener);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(vouchers.get(position));
    }


    public void addData(List<IntegralVoucherEntity> list){
        // list must not be null, because addAll throws on a null collection.
        vouchers.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return vouchers.size();
    }

    public class IntegralItemViewHolder extends BaseViewHolder<IntegralVoucherEntity> {
        @Bind(R.id.tv_time)TextView tv_time;
        @Bind(R.id.tv_enable)TextView tv_enable;
        @Bind(R.id.tv_money)TextView tv_money;
        public IntegralItemViewHolder(ViewGroup group, View.OnClickListener clickListener) {
            super(UIUtil.inflate(group.getContext(),R.layout.item_integral_list_view,group,false));
            // The shared listener is called with this row view, whose tag holds the voucher id set
            // in bind.
            itemView.setOnClickListener(clickListener);
        }

        @Override
        public void bind(IntegralVoucherEntity item) {
            // Builds the labels from the voucher fields, e.g. valid_days 30 yields 有效期：30天.
            tv_time.setText("有效期："+item.valid_days+"天");
            tv_enable.setText("满"+item.trade_amount_min+"可用");
            tv_money.setText("￥"+item.amount);
            // The tag is overwritten on every rebind, so a recycled row reports the voucher it
            // currently shows.
            itemView.setTag(item.id);
        }
    }

}
