/*
 * Fills a followed-project card from an ActionsData item. The constructor sizes the cover image to
 * the screen width minus two UIUtil.dp(11) margins, at a 9:5 ratio, and forwards row clicks to the
 * caller's listener. bind writes the texts and chooses between a two-tag badge and a single status
 * icon. It also decides whether the category label and the stage block are visible. bindData wraps
 * bind and additionally shows or hides the divider. The item itself becomes the row's tag for the
 * click listener to read.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.ActionsData;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.imageloader.GqImageLoader;

public class MyFollowViewHolder extends BaseViewHolder<ActionsData> {


    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.invest_name)
    TextView invest_name;

    @Bind(R.id.iv_status)
    ImageView iv_status;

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

    @Bind(R.id.invest_progress)
    TextView invest_progress;

    @Bind(R.id.line)
    View line;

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
     * Computed once per holder during field initialization, before the constructor body runs. For
     * example, if the screen is 1080 px wide and UIUtil.dp(11) returns 33, the width is 1080 - 66
     * = 1014.
     */
    final float cardWidth = UIUtil.getScreenWidth(UIUtil.getContext()) - UIUtil.dp(11) * 2;
    /**
     * Keeps a 9:5 width-to-height ratio. A width of 1014 gives 563.33, which becomes 563 when cast
     * to int below.
     */
    final float cardHeight = cardWidth * 5 / 9;

    public MyFollowViewHolder(View itemView, final View.OnClickListener listener) {
        super(itemView);
        // The wrapper calls listener only on a click, so a null listener goes unnoticed here and
        // throws NullPointerException on the first tap.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        // The cast requires imageView's parent in the layout to be a RelativeLayout; with any
        // other parent type this line throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.width = (int) cardWidth;
        params.height = (int) cardHeight;
        imageView.setLayoutParams(params);

    }


    @Override
    public void bind(ActionsData item) {
        if (item == null) return;
        // The whole item, not an id, is stored as the tag, so the click listener receives the
        // ActionsData.
        itemView.setTag(item);
        GqImageLoader.displayProjectList(itemView.getContext(),item.file_list_img, imageView);

        invest_name.setText(item.company_name);
        invest_desc.setText(item.company_brief);
        invest_target.setText("目标   "+item.cf_raising + "    已募  " + (item.cf_success_raising_offer));
        // The cast truncates rather than rounds: a rate of 0.456 becomes 45.6, then 45, and shows
        // as 进度 45%.
        int percent = (int) (item.rate * 100);

        invest_progress.setText("进度 " + percent + "%");
        invest_stage.setText(item.round);
        min_invest.setText(item.min_investment);
        lead_invest.setText(item.lead_investment);
        invest_sell.setText(item.sell_shares);

        // The badge is used only when there are exactly two tags. Otherwise the badge is hidden,
        // and setStatusIcon decides whether iv_status shows.
        if(CommonUtil.notEmpty(item.tag) && item.tag.length == 2){
            iv_status.setVisibility(View.GONE);
            rl_status.setVisibility(View.VISIBLE);
            // Whichever tag equals 项目终止 is placed second and the badge gets the finished
            // background. For example, tags [项目终止, X] display X and then 项目终止.
            if("项目终止".equals(item.tag[0])){
                tv_status_1.setText(item.tag[1]);
                tv_status_2.setText(item.tag[0]);
                rl_status.setBackgroundResource(R.drawable.tag_status_bg_finish);
            }else if("项目终止".equals(item.tag[1])){
                tv_status_1.setText(item.tag[0]);
                tv_status_2.setText(item.tag[1]);
                rl_status.setBackgroundResource(R.drawable.tag_status_bg_finish);
            }else{
                tv_status_1.setText(item.tag[0]);
                tv_status_2.setText(item.tag[1]);
                rl_status.setBackgroundResource(R.drawable.tag_status_bg);
            }

        }else{
            rl_status.setVisibility(View.GONE);
            setStatusIcon(item);
        }

        // Visibility is reset to visible first because a reused holder may have hidden the label.
        // Categories 1, 3 and 4 each get their label; every other category, including 2, hides it.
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
        // Only category 2 shows the stage block.
        if ("2".equals(item.category)) {
            ll_stage_info.setVisibility(View.VISIBLE);
        } else {
            ll_stage_info.setVisibility(View.GONE);
        }

        // A status of 40 or 50 hides the stage block even for category 2. This works only because
        // the check runs after the category check.
        if(item.statusLabel != null && (item.statusLabel.status == 40 || item.statusLabel.status == 50)){
            ll_stage_info.setVisibility(View.GONE);
        }

    }

    public void bindData(ActionsData item, boolean showLine) {
        // bind never touches line, so callers that use bind alone leave the divider as it was from
        // earlier use.
        bind(item);

        if (showLine) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
    }

    private void setStatusIcon(ActionsData item) {
        // The emptiness check runs before the switch, because switching on a null String throws
        // NullPointerException.
        if (item.statusLabel == null || !CommonUtil.notEmpty(item.statusLabel.key)) {
            iv_status.setVisibility(View.GONE);
            return;
        }

        iv_status.setVisibility(View.VISIBLE);
        switch (item.statusLabel.key) {
            case "delivery":
                iv_status.setImageResource(R.drawable.tag_list_delivery);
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
            case "preheat":
                iv_status.setImageResource(R.drawable.tag_list_preheat);
                break;
            // An unrecognised key hides the icon, just as a missing label does, rather than
            // showing a stale image.
            default:
                iv_status.setVisibility(View.GONE);
                break;
        }
    }
}
