/*
 * Vertical header for a project detail screen. It inflates its layout, binds the child widgets
 * through ButterKnife, and sizes the top image to the screen width with a 5:9 height.
 * bind(ProjectBaseInfo) fills in the texts and the wave progress. It then picks either a two-tag
 * status pill or a single status badge (through setProjectStatus) and shows or hides sections by
 * category and status. It loads the head image with Glide, but only while loadedImageUrl is empty.
 * isScrollGone lets a caller test whether the image has scrolled well above the screen, and
 * onDestory drops the shown bitmap.
 */
package com.jr36.guquan.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jr36.guquan.R;
import com.jr36.guquan.entity.ProjectStatusLabel;
import com.jr36.guquan.entity.project.ProjectBaseInfo;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.imageloader.GqImageLoader;

/**
 * 项目详情头部
 */
public class ProjectDetailHeaderView extends LinearLayout {
    /**
     * Computed once, when the class is first loaded, from the app context; for example a 1080 px
     * wide screen gives imageHeight 1080 * 5 / 9 = 600 px.
     */
    public static final float screenWidth = UIUtil.getScreenWidth(UIUtil.getContext());
    public static final float imageHeight = screenWidth * 5 / 9;
    @Bind(R.id.imageView)
    ImageView imageView;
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
    @Bind(R.id.invest_name)
    TextView invest_name;
    @Bind(R.id.ll_stage_info)
    View ll_stage_info;
    @Bind(R.id.invest_entertainment)
    TextView invest_entertainment;

    @Bind(R.id.rl_progress)
    View rl_progress;

    @Bind(R.id.rl_leader)
    View rl_leader;

    @Bind(R.id.invest_order)
    TextView invest_order;

    @Bind(R.id.rl_status)
    View rl_status;
    @Bind(R.id.tv_status_1)
    TextView tv_status_1;
    @Bind(R.id.tv_status_2)
    TextView tv_status_2;
    /**
     * While this is null or empty, every bind call starts a new Glide load for the head image; a
     * non-empty value skips the load.
     */
    String loadedImageUrl = null;

    public ProjectDetailHeaderView(Context context) {
        this(context, null);
    }

    public ProjectDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors both funnel into this one, so initView runs exactly once per
     * instance.
     */
    public ProjectDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind, because binding looks
     * the children up by id. The cast below requires imageView's parent in the layout to be a
     * RelativeLayout, or it throws ClassCastException.
     */
    private void initView(Context context) {
        UIUtil.inflate(context, R.layout.view_project_detail_header, this, true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        ButterKnife.bind(this);
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        imageParams.width = (int) screenWidth;
        imageParams.height = (int) imageHeight;
        imageView.setLayoutParams(imageParams);
    }

    /**
     * Resets the wave progress to 0 without touching the percentage text.
     */
    public void setProgress() {
        progress.setProgressValue(0);
    }

    /**
     * A null entity leaves every view as it was. Otherwise all texts are overwritten, and each
     * visibility branch below sets both outcomes, so rebinding with new data is consistent.
     */
    public void bind(final ProjectBaseInfo projectEntity) {
        if (projectEntity != null) {
            invest_desc.setText(projectEntity.company_brief);
            invest_target.setText("目标  " + projectEntity.cf_raising + "        " + "已募  " + projectEntity.cf_success_raising_offer);
            invest_name.setText(projectEntity.company_name);
            // rate is a fraction, truncated to a whole percent; for example 0.756 gives 75.
            int progressValue = (int) (projectEntity.rate * 100.0);
            // At exactly 100 the wave is drawn at 95 while the text still reads "100%"; all other
            // values are drawn as they are.
            progress.setProgressValue(progressValue == 100 ? progressValue - 5 : progressValue);
            progress_value.setText(progressValue + "%");
            invest_stage.setText(projectEntity.round);
            String min_investment = projectEntity.min_investment;
            min_invest.setText(min_investment);

            String lead_investment = projectEntity.lead_investment;
            lead_invest.setText(lead_investment);

            invest_sell.setText(projectEntity.sell_shares);

            // A null statusLabel counts as an empty key, so the intent amount line appears only
            // for a "preheat" label with a non-empty intent_amount.
            if ("preheat".equals(projectEntity.statusLabel == null ? "" : projectEntity.statusLabel.key) && CommonUtil.notEmpty(projectEntity.intent_amount)) {
                invest_order.setText("意向金额：" + projectEntity.intent_amount);
                invest_order.setVisibility(View.VISIBLE);
            } else {
                invest_order.setVisibility(View.GONE);
            }

            // Only a tag array of exactly two entries shows the pill in place of the image badge;
            // null, empty or any other length falls through to setProjectStatus.
            if (CommonUtil.notEmpty(projectEntity.tag) && projectEntity.tag.length == 2) {
                iv_status.setVisibility(GONE);
                rl_status.setVisibility(VISIBLE);
                // Whichever entry is the termination text, it ends up in tv_status_2 with the
                // finish background. For example, {"项目终止", "X"} shows X then 项目终止. Any other pair
                // keeps its order with the normal background.
                if ("项目终止".equals(projectEntity.tag[0])) {
                    tv_status_1.setText(projectEntity.tag[1]);
                    tv_status_2.setText(projectEntity.tag[0]);
                    rl_status.setBackgroundResource(R.drawable.tag_status_bg_finish);
                } else if ("项目终止".equals(projectEntity.tag[1])) {
                    tv_status_1.setText(projectEntity.tag[0]);
                    tv_status_2.setText(projectEntity.tag[1]);
                    rl_status.setBackgroundResource(R.drawable.tag_status_bg_finish);
                } else {
                    tv_status_1.setText(projectEntity.tag[0]);
                    tv_status_2.setText(projectEntity.tag[1]);
                    rl_status.setBackgroundResource(R.drawable.tag_status_bg);
                }

            } else {
                rl_status.setVisibility(GONE);
                setProjectStatus(projectEntity.statusLabel);
            }
            // Both listener callbacks return true, which tells Glide the callback handled the
            // result. The bitmap or the fallback logo is then set here by hand, not by Glide's
            // target.
            if (CommonUtil.isEmpty(loadedImageUrl)) {
                Glide.with(UIUtil.getContext())
                        .load(GqImageLoader.changeUrl(projectEntity.head_img, false))
                        .asBitmap().listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        imageView.setImageResource(R.drawable.logo_project_detail);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(final Bitmap bitmap, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        imageView.setImageBitmap(bitmap);
                        return true;
                    }
                }).into(imageView);
            }

            // With status 25, category "2" hides the target line, the progress row and the leader
            // row. Other categories hide only the first two and never change rl_leader's
            // visibility.
            if ("2".equals(projectEntity.category)) {
                if (25 == projectEntity.status) {
                    invest_target.setVisibility(GONE);
                    rl_progress.setVisibility(GONE);
                    rl_leader.setVisibility(GONE);
                } else {
                    invest_target.setVisibility(VISIBLE);
                    rl_progress.setVisibility(VISIBLE);
                    rl_leader.setVisibility(VISIBLE);
                }
            } else {
                if (25 == projectEntity.status) {
                    rl_progress.setVisibility(GONE);
                    invest_target.setVisibility(GONE);
                } else {
                    invest_target.setVisibility(VISIBLE);
                    rl_progress.setVisibility(VISIBLE);
                }
            }

            if ("2".equals(projectEntity.category)) {
                ll_stage_info.setVisibility(VISIBLE);
            } else {
                ll_stage_info.setVisibility(GONE);
            }

            // Runs after the category check on purpose, so a label status of 40 or 50 hides the
            // stage info even for category "2".
            if (projectEntity.statusLabel != null
                    && (projectEntity.statusLabel.status == 40
                    || projectEntity.statusLabel.status == 50)) {
                ll_stage_info.setVisibility(GONE);
            }

            // Category codes "1" to "4" each map to a string resource; a null or unknown category
            // hides the label.
            invest_entertainment.setVisibility(VISIBLE);
            if ("1".equals(projectEntity.category)) {
                invest_entertainment.setText(getContext().getResources()
                        .getString(R.string.project_category_wenyu));
            } else if ("3".equals(projectEntity.category)) {
                invest_entertainment.setText(getContext().getResources()
                        .getString(R.string.project_category_forward_pricing));
            } else if ("4".equals(projectEntity.category)) {
                invest_entertainment.setText(getContext().getResources()
                        .getString(R.string.project_category_realty_shop));
            } else if ("2".equals(projectEntity.category)) {
                invest_entertainment.setText(getContext().getResources()
                        .getString(R.string.chuang_tou));
            } else {
                invest_entertainment.setVisibility(GONE);
            }
        }
    }

    /**
     * Returns true when the image is unbound. Otherwise it returns true only when the image's top
     * edge is more than 380 px above the screen top; for example, y = -400 gives true and y = -380
     * gives false.
     */
    public boolean isScrollGone() {
        if (imageView == null) {
            return true;
        }
        int[] location = new int[2] ;
        imageView.getLocationOnScreen(location);
        return location[1] >= -380 ? false : true;
    }

    /**
     * Maps a known label key to its badge drawable. A null label, an empty key or an unknown key
     * hides the badge. bind calls this only when the two-tag pill is not used.
     */
    public void setProjectStatus(ProjectStatusLabel status) {
        if (status != null && CommonUtil.notEmpty(status.key)) {
            iv_status.setVisibility(View.VISIBLE);
            switch (status.key) {
                case "delivery":
                    iv_status.setImageResource(R.drawable.tag_project_delivery);
                    break;
                case "fundraising":
                    iv_status.setImageResource(R.drawable.tag_project_fundraising);
                    break;
                case "super_raise":
                    iv_status.setImageResource(R.drawable.tag_project_super_raise);
                    break;
                case "dead":
                    iv_status.setImageResource(R.drawable.tag_project_dead);
                    break;
                case "successful_raised":
                    iv_status.setImageResource(R.drawable.tag_project_successful_raised);
                    break;
                case "next_round":
                    iv_status.setImageResource(R.drawable.tag_project_next_round);
                    break;
                case "successful_exit":
                    iv_status.setImageResource(R.drawable.tag_project_successful_exit);
                    break;

                case "preheat":
                    iv_status.setImageResource(R.drawable.tag_project_preheat);
                    break;
                default:
                    iv_status.setVisibility(View.GONE);
                    break;
            }
        } else {
            iv_status.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the image view's bitmap so the view no longer holds it.
     */
    public void onDestory() {
        imageView.setImageBitmap(null);
    }
}
