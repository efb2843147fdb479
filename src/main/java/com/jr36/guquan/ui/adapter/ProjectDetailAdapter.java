/*
 * Turns a list of ProjectAdapterInfo entries into RecyclerView rows for the project detail list,
 * with each entry's type field choosing the view holder. mList, mContext, mOnClickListener and the
 * binding step come from BaseRecyclerAdapter; this class maps types to holders and swaps the list.
 * Types 0, 2 and 4 build holders straight from the parent, and the rest inflate a layout with
 * UIUtil.inflate and wrap it in a project holder. setList replaces the list and redraws every row.
 */
package com.jr36.guquan.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.project.ProjectAdapterInfo;
import com.jr36.guquan.ui.ViewHolder.ErrorViewHolder;
import com.jr36.guquan.ui.ViewHolder.SpaceViewHolder;
import com.jr36.guquan.ui.ViewHolder.project.PAdvViewHolder;
import com.jr36.guquan.ui.ViewHolder.project.PFinanceExpViewHolder;
import com.jr36.guquan.ui.ViewHolder.project.PInvestReasonViewHolder;
import com.jr36.guquan.ui.ViewHolder.project.PLeadInvestorViewHolder;
import com.jr36.guquan.ui.ViewHolder.project.PLinkSingleViewHolder;
import com.jr36.guquan.ui.ViewHolder.project.PLinkViewHolder;
import com.jr36.guquan.ui.ViewHolder.project.PManagerViewHolder;
import com.jr36.guquan.ui.ViewHolder.project.PMapViewHolder;
import com.jr36.guquan.ui.ViewHolder.project.PNoticeViewHolder;
import com.jr36.guquan.ui.ViewHolder.project.PPicViewHolder;
import com.jr36.guquan.ui.ViewHolder.project.PRiskViewHolder;
import com.jr36.guquan.ui.ViewHolder.project.PTeamAdvantageViewHolder;
import com.jr36.guquan.ui.ViewHolder.project.PTeamViewHolder;
import com.jr36.guquan.ui.ViewHolder.project.PTitleViewHolder;
import com.jr36.guquan.ui.ViewHolder.project.ProjectSpacerViewHolder;
import com.jr36.guquan.ui.base.BaseRecyclerAdapter;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.UIUtil;

import java.util.List;

/**
 * 将传来的数据适配成recyclerview的格式
 */
public class ProjectDetailAdapter extends BaseRecyclerAdapter<ProjectAdapterInfo> {

    public ProjectDetailAdapter(Context context, List<ProjectAdapterInfo> dataList, View.OnClickListener onClickListener) {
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
                // The error row is handed mOnClickListener in its constructor; the other holders
                // here take only a parent or an inflated view.
                holder = new ErrorViewHolder(parent, mOnClickListener);
                break;
            case 2:
                holder = new ProjectSpacerViewHolder(parent);
                break;
            case 3:
                // This title layout is the same one ProjectInfoAdapter inflates for type 3.
                holder = new PTitleViewHolder(UIUtil.inflate(mContext, R.layout.item_invest_title_view, parent));
                break;
            case 22:
                // Types 22 and 25 inflate the same layout, item_project_invest_reason_view, and
                // differ only in the holder that fills it.
                holder = new PInvestReasonViewHolder(
                        UIUtil.inflate(mContext, R.layout.item_project_invest_reason_view, parent));
                break;
            case 25:
                holder = new PTeamAdvantageViewHolder(
                        UIUtil.inflate(mContext, R.layout.item_project_invest_reason_view, parent));
                break;
            case 21:
                // Type 21 uses item_lead_investor_view, a different layout from the one
                // ProjectInfoAdapter inflates for its type 11.
                holder = new PLeadInvestorViewHolder(
                        UIUtil.inflate(mContext, R.layout.item_lead_investor_view, parent));
                break;
            case 26:
                holder = new PFinanceExpViewHolder(
                        UIUtil.inflate(mContext, R.layout.item_project_invest_finance_exp_view, parent));
                break;
            case 24:
                holder = new PTeamViewHolder(
                        UIUtil.inflate(mContext, R.layout.item_project_team_view, parent));
                break;
            case 28:
                holder = new PManagerViewHolder(
                        UIUtil.inflate(mContext, R.layout.item_project_manager_view, parent));
                break;
            case 29:
                holder = new PLinkSingleViewHolder(
                        UIUtil.inflate(mContext, R.layout.item_project_link_single_view, parent));
                break;
            case 30:
                holder = new PRiskViewHolder(
                        UIUtil.inflate(mContext, R.layout.item_project_risk_view, parent));
                break;
            case 31:
                holder = new PNoticeViewHolder(
                        UIUtil.inflate(mContext, R.layout.item_project_notice_view, parent));
                break;
            case 32:
                holder = new PLinkViewHolder(
                        UIUtil.inflate(mContext, R.layout.item_project_link_view, parent));
                break;
            case 33:
                holder = new PAdvViewHolder(
                        UIUtil.inflate(mContext, R.layout.item_project_adv_view, parent));
                break;
            case 23:
                holder = new PPicViewHolder(
                        UIUtil.inflate(mContext, R.layout.item_invest_pic_view, parent));
                break;
            case 34:
                holder = new PMapViewHolder(
                        UIUtil.inflate(mContext, R.layout.item_project_map_view, parent));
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
        // The type comes from the entry at this position, so mList must be set and hold an entry
        // there.
        return mList.get(position).type;
    }

    @Override
    public void setList(List<ProjectAdapterInfo> list) {
        // The list is kept by reference, not copied, so later changes the caller makes to it show
        // up on the next redraw.
        mList = list;
        notifyDataSetChanged();
    }


}
