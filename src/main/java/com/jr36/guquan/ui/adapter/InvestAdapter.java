/*
 * Feeds a RecyclerView of investment projects from a single ActionsData list. Each entry's
 * item_type picks its view type, so placeholder entries stand for the footer, error and empty
 * rows. setData and addData keep a footer entry at the end, while addErrorStatus and
 * addEmptyStatus replace everything with one placeholder. Content rows show a project's image,
 * texts, funding progress and category-dependent blocks, and keep their ActionsData as the view
 * tag for the shared click listener.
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
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.entity.ActionsData;
import com.jr36.guquan.utils.imageloader.GqImageLoader;
import com.jr36.guquan.ui.ViewHolder.EmptyViewHolder;
import com.jr36.guquan.ui.ViewHolder.ErrorViewHolder;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.ui.base.FooterViewHolder;
import com.jr36.guquan.ui.widget.WaveProgressView;

import java.util.ArrayList;
import java.util.List;

public class InvestAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * getItemViewType returns these values straight from each entry's item_type.
     */
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_ERROR = 3;
    public static final int TYPE_EMPTY = 4;
    private Context context;
    private List<ActionsData> items = new ArrayList<>();
    private View.OnClickListener onClickListener;
    /**
     * Created once and returned for every footer view type, so all footer rows share this one
     * holder.
     */
    private FooterViewHolder footerHolder;

    public InvestAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        onClickListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case TYPE_CONTENT:
                View con = LayoutInflater.from(context).inflate(R.layout.view_invest_list_item, parent, false);
                holder = new ContentViewHolder(con, onClickListener);
                break;
            case TYPE_FOOTER:
                // Returns the cached footer holder instead of inflating a new one.
                holder = getFooterHolder();
                break;
            case TYPE_ERROR:
                holder = new ErrorViewHolder(parent, getOnClickListener());
                break;
            case TYPE_EMPTY:
                holder = new EmptyViewHolder(parent);
                break;
        }
        return holder;

    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Replaces all rows. A null list leaves the adapter empty with no footer; otherwise the given
     * items are followed by one footer entry.
     */
    public void setData(List<ActionsData> data) {
        items.clear();
        if (data == null) {
            notifyDataSetChanged();
            return;
        }
        items.addAll(data);
        ActionsData actionsData = new ActionsData();
        actionsData.item_type = InvestAdapter.TYPE_FOOTER;
        items.add(actionsData);
        notifyDataSetChanged();
    }

    /**
     * Appends a page of items, first removing the last entry, the footer left by setData or an
     * earlier addData, so the footer stays at the end. Eleven entries (10 items plus footer) and 5
     * new items give 15 items and a new footer. A null list changes nothing but still triggers a
     * refresh.
     */
    public void addData(List<ActionsData> data) {
        if (data == null) {
            notifyDataSetChanged();
            return;
        }
        if (items.size() > 0)
            items.remove(items.size() - 1);
        items.addAll(data);
        ActionsData actionsData = new ActionsData();
        actionsData.item_type = InvestAdapter.TYPE_FOOTER;
        items.add(actionsData);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ActionsData projectItem = items.get(position);
        if (projectItem == null) {
            return;
        }
        switch (getItemViewType(position)) {
            case TYPE_CONTENT:
                // A divider shows only when the next entry exists and is not the footer; the
                // footer always follows the last item, so the last project row has no divider.
                boolean isShowLine = position + 1 < getItemCount() && getItemViewType(position + 1) != InvestAdapter.TYPE_FOOTER;
                ((ContentViewHolder) holder).bind(projectItem, position, isShowLine);
                break;
            case TYPE_FOOTER:
                ((FooterViewHolder) holder).setMerge(45, 25);
                break;
        }
    }

    /**
     * Builds the single footer holder on first use and gives its root full-width, wrap-content
     * RecyclerView layout params so it can be attached as a list row.
     */
    public FooterViewHolder getFooterHolder() {
        if (footerHolder == null) {
            footerHolder = new FooterViewHolder(context);
            footerHolder.getRootView().setLayoutParams(
                    new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return footerHolder;
    }

    /**
     * Drops every row, footer included, and leaves one error row.
     */
    public void addErrorStatus() {
        if (!CommonUtil.isEmpty(items)) {
            items.clear();
        }
        ActionsData actionsData = new ActionsData();
        actionsData.item_type = InvestAdapter.TYPE_ERROR;
        items.add(actionsData);
        notifyDataSetChanged();
    }

    /**
     * Same as addErrorStatus but leaves one empty-state row.
     */
    public void addEmptyStatus() {
        if (!CommonUtil.isEmpty(items)) {
            items.clear();
        }
        ActionsData actionsData = new ActionsData();
        actionsData.item_type = InvestAdapter.TYPE_EMPTY;
        items.add(actionsData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).item_type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Forwards onDestroy to the cached footer holder, if one was created.
     */
    public void onDestroy() {
        if (footerHolder != null) {
            footerHolder.onDestroy();
        }
    }

    /**
     * Row for one project. The adapter calls the three-argument bind with position and divider
     * flag; the one-argument override is empty.
     */
    class ContentViewHolder extends BaseViewHolder<ActionsData> {
        @Bind(R.id.imageView)
        ImageView imageView;
        @Bind(R.id.invest_name)
        TextView invest_name;
        @Bind(R.id.invest_desc)
        TextView invest_desc;
        @Bind(R.id.invest_status)
        ImageView invest_status;
        @Bind(R.id.progress)
        WaveProgressView progress;
        @Bind(R.id.progress_value)
        TextView progress_value;
        @Bind(R.id.min_invest)
        TextView min_invest;
        @Bind(R.id.lead_invest)
        TextView lead_invest;
        @Bind(R.id.rl_line)
        View rl_line;
        @Bind(R.id.invest_entertainment)
        View invest_entertainment;
        @Bind(R.id.invest_target)
        TextView invest_target;
        @Bind(R.id.invest_stage)
        TextView invest_stage;
        @Bind(R.id.invest_sell)
        TextView invest_sell;
        @Bind(R.id.ll_stage_info)
        View ll_stage_info;
        /**
         * The image spans the screen width less 11 dp on each side, and its height keeps a 9:5
         * ratio: a width of 900 px gives a height of 500 px.
         */
        final float imageWidth = (UIUtil.getScreenWidth(UIUtil.getContext())) - UIUtil.dp(11) * 2;
        final float imageHeight = imageWidth * 5 / 9f;
        /**
         * The first row's image sits 10 dp from the top and later rows' images 20 dp, chosen by
         * position in bind.
         */
        final int firstItemTopMargin = UIUtil.dp(10);
        final int itemTopMargin = UIUtil.dp(20);

        public ContentViewHolder(View view, View.OnClickListener onClickListener) {
            super(view);
            // Each row forwards taps to the adapter's listener; the tag set in bind tells it which
            // project was tapped.
            view.setOnClickListener(onClickListener);
            RelativeLayout.LayoutParams imageparams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            imageparams.width = (int) imageWidth;
            imageparams.height = (int) imageHeight;
            imageView.setLayoutParams(imageparams);
        }

        public void bind(ActionsData item, int position, boolean islinhEnable) {
            if (null == item)
                return;
            itemView.setTag(item);
            RelativeLayout.LayoutParams imageparams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            imageparams.topMargin = position == 0 ? firstItemTopMargin : itemTopMargin;
            imageView.setLayoutParams(imageparams);
            GqImageLoader.displayProjectList(InvestAdapter.this.context, item.file_list_img, imageView);
            invest_name.setText(item.company_name);
            invest_desc.setText(item.company_brief);
            invest_target.setText("目标  " + item.cf_raising + "        已募  " + item.cf_success_raising_offer);
            // rate is a fraction and the cast truncates, so 0.456 gives 45.
            int progress_value_int = (int) (item.rate * 100.0);
            // Values from 90 to 100 are drawn 5 lower on the wave view while the text keeps the
            // real figure: rate 0.93 draws 88 and shows 93%, and 1.0 draws 95.
            progress.setProgressValue(progress_value_int >= 90 && progress_value_int <= 100 ? progress_value_int - 5 : progress_value_int);
            progress_value.setText(progress_value_int + "%");
            invest_stage.setText(item.round);
            min_invest.setText(item.min_investment);
            lead_invest.setText(item.lead_investment);
            invest_sell.setText(item.sell_shares);
            // The finished badge shows only when fundStatus exists and its label equals the
            // completed text.
            invest_status.setVisibility(null != item.fundStatus && "已完成".equals(item.fundStatus.label) ? View.VISIBLE : View.GONE);
            rl_line.setVisibility(islinhEnable ? View.VISIBLE : View.GONE);
            // Category "1" shows the invest_entertainment block and hides the stage info; any
            // other or null category does the reverse.
            invest_entertainment.setVisibility("1".equals(item.category) ? View.VISIBLE : View.GONE);
            ll_stage_info.setVisibility(!"1".equals(item.category) ? View.VISIBLE : View.GONE);
        }

        @Override
        public void bind(ActionsData data) {

        }
    }
}
