/*
 * Maps ProjectAdapterInfo entries to view holders for the project summary list, choosing each
 * holder from the entry's type field. It relies on BaseRecyclerAdapter for mList, mContext,
 * mOnClickListener and binding, and overrides only holder creation, the type lookup and setList.
 * Types 0, 2, 3 and 4 build the same holders as ProjectDetailAdapter, while 11 to 17 inflate
 * summary layouts that ProjectDetailAdapter has no case for. setList swaps the list and redraws
 * every row.
 */
package com.jr36.guquan.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.project.ProjectAdapterInfo;
import com.jr36.guquan.ui.ViewHolder.ErrorViewHolder;
import com.jr36.guquan.ui.ViewHolder.SpaceViewHolder;
import com.jr36.guquan.ui.ViewHolder.project.PCFeeManageViewHolder;
import com.jr36.guquan.ui.ViewHolder.project.PCLeadInvestorViewHolder;
import com.jr36.guquan.ui.ViewHolder.project.PCfFundingViewHolder;
import com.jr36.guquan.ui.ViewHolder.project.PFundingViewHolder;
import com.jr36.guquan.ui.ViewHolder.project.PIcViewHolder;
import com.jr36.guquan.ui.ViewHolder.project.PJoinInvestorViewHolder;
import com.jr36.guquan.ui.ViewHolder.project.POtherInvestorViewHolder;
import com.jr36.guquan.ui.ViewHolder.project.PTitleViewHolder;
import com.jr36.guquan.ui.ViewHolder.project.ProjectSpacerViewHolder;
import com.jr36.guquan.ui.base.BaseRecyclerAdapter;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.UIUtil;

import java.util.List;

/**
 * 简介
 */
public class ProjectInfoAdapter extends BaseRecyclerAdapter<ProjectAdapterInfo> {

    public ProjectInfoAdapter(Context context, List<ProjectAdapterInfo> dataList, View.OnClickListener onClickListener) {
        super(context, onClickListener, dataList);
    }

    @Override
    public BaseViewHolder<ProjectAdapterInfo> onCreateViewHolder(final ViewGroup parent, int viewType) {
        // A type with no case below leaves holder null.
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new SpaceViewHolder(parent);
                break;
            case 4:
                // The error row is the one holder here built with the click listener.
                holder = new ErrorViewHolder(parent, mOnClickListener);
                break;
            case 2:
                holder = new ProjectSpacerViewHolder(parent);
                break;
            case 3:
                holder = new PTitleViewHolder(UIUtil.inflate(mContext, R.layout.item_invest_title_view, parent));
                break;
            case 11:
                // Type 11 inflates item_project_lead_investor_view, not the
                // item_lead_investor_view that ProjectDetailAdapter uses for type 21.
                holder = new PCLeadInvestorViewHolder(
                        UIUtil.inflate(mContext, R.layout.item_project_lead_investor_view, parent));
                break;
            case 12:
                // Types 12 and 13 use separate layouts and holders, item_project_cf_funding_view
                // and item_project_funding_view.
                holder = new PCfFundingViewHolder(
                        UIUtil.inflate(mContext, R.layout.item_project_cf_funding_view, parent));
                break;
            case 13:
                holder = new PFundingViewHolder(
                        UIUtil.inflate(mContext, R.layout.item_project_funding_view, parent));
                break;
            case 14:
                holder = new PIcViewHolder(
                        UIUtil.inflate(mContext, R.layout.item_project_ic_view, parent));
                break;
            case 15:
                holder = new PCFeeManageViewHolder(
                        UIUtil.inflate(mContext, R.layout.item_project_fee_manage_view, parent));
                break;
            case 16:
                holder = new POtherInvestorViewHolder(
                        UIUtil.inflate(mContext, R.layout.item_project_other_investor_view, parent));
                break;
            case 17:
                holder = new PJoinInvestorViewHolder(
                        UIUtil.inflate(mContext, R.layout.item_project_join_investor_view, parent));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<ProjectAdapterInfo> holder, int position) {
        // Binding is left entirely to BaseRecyclerAdapter.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is read from the entry, so mList must hold an entry at this position.
        return mList.get(position).type;
    }

    @Override
    public void setList(List<ProjectAdapterInfo> list) {
        // The list is kept by reference, not copied, and every row is redrawn.
        mList = list;
        notifyDataSetChanged();
    }
}
