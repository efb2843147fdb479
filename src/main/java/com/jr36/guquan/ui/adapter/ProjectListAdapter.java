/*
 * Drives a project list RecyclerView in which each row's kind is stored in its ActionsData
 * item_type. The backing list therefore holds placeholder entries for the footer, error and empty
 * rows alongside the projects. setData replaces the list and appends a footer placeholder, while
 * addData swaps the last entry for the new page plus a fresh footer. addErrorStatus and
 * addEmptyStatus replace everything with one status row. getItemViewType reads item_type,
 * onCreateViewHolder picks the holder for it, and ContentViewHolder fills a project card from the
 * item's fields.
 */
package com.jr36.guquan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.ActionsData;
import com.jr36.guquan.ui.ViewHolder.EmptyViewHolder;
import com.jr36.guquan.ui.ViewHolder.ErrorViewHolder;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.ui.base.FooterViewHolder;
import com.jr36.guquan.ui.widget.WaveProgressView;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.imageloader.GqImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目列表Adapter
 *
 */

public class ProjectListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Values stored in ActionsData.item_type. Entries passed to setData or addData are shown as
     * content only if their item_type already equals contentViewType, because nothing here sets it
     * for them.
     */
    public static final int contentViewType = 1;
    public static final int footerViewType = 2;
    public static final int errorViewType = 3;
    public static final int emptyViewType = 4;
    /**
     * Built lazily by getFooterHolder and returned for every footer row.
     */
    private FooterViewHolder footerHolder;
    private Context context;
    /**
     * Shared by content rows and the error row. Each holder captures the listener when it is
     * created, so setOnClickListener affects only holders created afterwards.
     */
    private View.OnClickListener clickListener;
    private List<ActionsData> items = new ArrayList<>();

    public ProjectListAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case contentViewType:
                // Inflated against the parent without attaching, so the row receives the parent's
                // layout params.
                View view = LayoutInflater.from(context).inflate(R.layout.view_invest_list_item, parent, false);
                viewHolder = new ContentViewHolder(view, clickListener);
                break;
            case footerViewType:
                viewHolder = getFooterHolder();
                break;
            case errorViewType:
                viewHolder = new ErrorViewHolder(parent, clickListener);
                break;
            case emptyViewType:
                viewHolder = new EmptyViewHolder(parent);
                break;
        }
        return viewHolder;
    }

    public View.OnClickListener getOnClickListener() {
        return clickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    /**
     * A null list leaves the adapter empty with no footer. A non-null list, even an empty one,
     * ends with one footer placeholder, so 10 projects give 11 entries.
     */
    public void setData(List<ActionsData> entities) {
        items.clear();
        if (entities == null) {
            notifyDataSetChanged();
        } else {
            items.addAll(entities);
            ActionsData investEntity = new ActionsData();
            investEntity.item_type = footerViewType;
            items.add(investEntity);
            notifyDataSetChanged();
        }
    }

    /**
     * Treats the last entry as the footer placeholder, removes it, then re-adds a footer after the
     * new page, keeping one footer at the end. For example, 11 entries plus 10 new ones give 21.
     * If the list holds an error or empty row instead, that row is the entry removed.
     */
    public void addData(List<ActionsData> entities) {
        if (entities == null) {
            notifyDataSetChanged();
        } else {
            if (items.size() > 0) {
                items.remove(items.size() - 1);
            }
            items.addAll(entities);
            ActionsData investEntity = new ActionsData();
            investEntity.item_type = footerViewType;
            items.add(investEntity);
            notifyDataSetChanged();
        }
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // A null entry is skipped, and the recycled holder keeps whatever it showed before.
        ActionsData entity = items.get(position);
        if (entity == null) {
            return;
        }
        switch (getItemViewType(position)) {
            case contentViewType:
                // A divider shows under a content row only if another row follows and that row is
                // not the footer. With 3 projects plus a footer, rows 0 and 1 get the line and row
                // 2 does not.
                boolean showLine = position + 1 < getItemCount();
                if (showLine) {
                    showLine = getItemViewType(position + 1) != footerViewType;
                }
                ((ContentViewHolder) holder).bind(entity, showLine);
                break;
            case footerViewType:
                ((FooterViewHolder) holder).setMerge(45, 25);
                break;
        }
    }

    /**
     * Creates the footer once with full-width, content-height params, and hands back that same
     * instance afterwards.
     */
    public FooterViewHolder getFooterHolder() {
        if (footerHolder == null) {
            footerHolder = new FooterViewHolder(context);
            footerHolder.getRootView().setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return footerHolder;
    }

    public void addErrorStatus() {
        // Clearing first leaves the error row as the only entry, so the count becomes 1 and no
        // footer remains.
        if (!CommonUtil.isEmpty(items)) {
            items.clear();
        }
        ActionsData entity = new ActionsData();
        entity.item_type = errorViewType;
        items.add(entity);
        notifyDataSetChanged();
    }

    /**
     * Same replacement as addErrorStatus, but the single entry becomes the empty-state row.
     */
    public void addEmptyStatus() {
        if (!CommonUtil.isEmpty(items)) {
            items.clear();
        }
        ActionsData entity = new ActionsData();
        entity.item_type = emptyViewType;
        items.add(entity);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the stored entry rather than from the position, so placeholders
        // decide their own row kind.
        return items.get(position).item_type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ContentViewHolder extends BaseViewHolder<ActionsData> {
        @Bind(R.id.imageView)
        ImageView imageView;
        @Bind(R.id.invest_name)
        TextView invest_name;
        @Bind(R.id.iv_status)
        ImageView iv_status;
        @Bind(R.id.progress)
        WaveProgressView progress;
        @Bind(R.id.progress_value)
        TextView progress_value;
        @Bind(R.id.invest_target)
        TextView invest_target;
        @Bind(R.id.invest_desc)
        TextView invest_desc;
        @Bind(R.id.invest_stage)
        TextView invest_stage;
        @Bind(R.id.invest_sell)
        TextView invest_sell;
        @Bind(R.id.min_invest)
        TextView min_invest;
        @Bind(R.id.lead_invest)
        TextView lead_invest;
        @Bind(R.id.rl_line)
        View rl_line;
        @Bind(R.id.invest_entertainment)
        TextView invest_entertainment;
        @Bind(R.id.ll_stage_info)
        View ll_stage_info;
        @Bind(R.id.rl_status)
        View rl_status;
        @Bind(R.id.tv_status_1)
        TextView tv_status_1;
        @Bind(R.id.tv_status_2)
        TextView tv_status_2;
        /**
         * The image width is the screen width minus 11 dp on each side, and the height keeps a 9:5
         * ratio. With a 1080 px screen and UIUtil.dp(11) of 33, the width is 1014 and the height
         * is 563.33, truncated to 563 when applied.
         */
        final float imageWidth = UIUtil.getScreenWidth(UIUtil.getContext()) - UIUtil.dp(11) * 2;
        final float imageHeight = imageWidth * 5 / 9;

        public ContentViewHolder(View itemView, final View.OnClickListener onClickListener) {
            super(itemView);
            // Forwards every row click to the listener together with the row view, whose tag holds
            // the bound ActionsData.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClick(v);
                }

            });
            // The cast requires imageView to sit inside a RelativeLayout in view_invest_list_item.
            RelativeLayout.LayoutParams params
                    = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            params.width = (int) imageWidth;
            params.height = (int) imageHeight;
            imageView.setLayoutParams(params);
        }

        /**
         * Left empty; the adapter calls bind(item, hasLine) instead, because it also needs the
         * divider flag.
         */
        @Override
        public void bind(ActionsData item) {

        }

        public void bind(ActionsData item, boolean hasLine) {
            if (item == null) {
                return;
            }
            // Storing the item as the tag lets the click listener recover the project from the
            // clicked view.
            itemView.setTag(item);
            GqImageLoader.displayProjectList(context, item.file_list_img, imageView);
            invest_name.setText(item.company_name);
            invest_desc.setText(item.company_brief);
            invest_target.setText("目标  "+item.cf_raising+"        已募  "+item.cf_success_raising_offer);
            // rate is scaled by 100 and truncated, e.g. 0.756 becomes 75 and the label reads 75%.
            int progressValue = (int) (item.rate * 100);
            progress.setProgressValue(progressValue);
            progress_value.setText(progressValue + "%");
            invest_stage.setText(item.round);
            min_invest.setText(item.min_investment);
            lead_invest.setText(item.lead_investment);
            invest_sell.setText(item.sell_shares);
            // Exactly two tags switch from the status icon to the two-label badge; any other
            // count, including none, falls back to the statusLabel icon. A 项目终止 tag is always put
            // in the second label with the finish background; otherwise the tags keep their order.
            if (!CommonUtil.isEmpty(item.tag) && item.tag.length == 2) {
                iv_status.setVisibility(View.GONE);
                rl_status.setVisibility(View.VISIBLE);
                if ("项目终止".equals(item.tag[0])) {
                    tv_status_1.setText(item.tag[1]);
                    tv_status_2.setText(item.tag[0]);
                    rl_status.setBackgroundResource(R.drawable.tag_status_bg_finish);
                } else if ("项目终止".equals(item.tag[1])) {
                    tv_status_1.setText(item.tag[0]);
                    tv_status_2.setText(item.tag[1]);
                    rl_status.setBackgroundResource(R.drawable.tag_status_bg_finish);
                } else {
                    tv_status_1.setText(item.tag[0]);
                    tv_status_2.setText(item.tag[1]);
                    rl_status.setBackgroundResource(R.drawable.tag_status_bg);
                }

            } else {
                rl_status.setVisibility(View.GONE);
                bindStatusIcon(item);
            }
            rl_line.setVisibility(hasLine ? View.VISIBLE : View.GONE);

            // Made visible first and hidden only when the category matches none of "1", "3" or
            // "4", so a recycled row never keeps a stale label.
            invest_entertainment.setVisibility(View.VISIBLE);
            if ("1".equals(item.category)) {
                invest_entertainment.setText(itemView.getContext().getResources().getString(R.string.project_category_wenyu));
            } else if ("3".equals(item.category)) {
                invest_entertainment.setText(itemView.getContext().getResources().getString(R.string.project_category_forward_pricing));
            } else if ("4".equals(item.category)) {
                invest_entertainment.setText(itemView.getContext().getResources().getString(R.string.project_category_realty_shop));
            } else {
                invest_entertainment.setVisibility(View.GONE);
            }
            // Stage info shows only for category "2". The statusLabel check below then forces it
            // hidden for status 40 or 50, so it must run after this check.
            if ("2".equals(item.category)) {
                ll_stage_info.setVisibility(View.VISIBLE);
            } else {
                ll_stage_info.setVisibility(View.GONE);
            }
            if (item.statusLabel != null && (item.statusLabel.status == 40 || item.statusLabel.status == 50)) {
                ll_stage_info.setVisibility(View.GONE);
            }
        }

        private void bindStatusIcon(ActionsData item) {
            // Maps statusLabel.key to an icon drawable. The icon is hidden when statusLabel is
            // null, when notEmpty rejects the key, or when the key matches no case.
            if (item.statusLabel != null && CommonUtil.notEmpty(item.statusLabel.key)) {
                iv_status.setVisibility(View.VISIBLE);
                switch (item.statusLabel.key) {
                    case "preheat":
                        iv_status.setImageResource(R.drawable.tag_list_preheat);
                        break;
                    case "fundraising":
                        iv_status.setImageResource(R.drawable.tag_list_fundraising);
                        break;
                    case "super_raise":
                        iv_status.setImageResource(R.drawable.tag_list_super_raise);
                        break;
                    case "dead":
                        iv_status.setImageResource(R.drawable.tag_list_dead);
                        break;
                    case "successful_raised":
                        iv_status.setImageResource(R.drawable.tag_list_successful_raised);
                        break;
                    case "next_round":
                        iv_status.setImageResource(R.drawable.tag_list_next_round);
                        break;
                    case "successful_exit":
                        iv_status.setImageResource(R.drawable.tag_list_successful_exit);
                        break;
                    case "delivery":
                        iv_status.setImageResource(R.drawable.tag_list_delivery);
                        break;
                    default:
                        iv_status.setVisibility(View.GONE);
                }
            } else {
                iv_status.setVisibility(View.GONE);
            }
        }
    }
}
