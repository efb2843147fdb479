/*
 * Shows one invested project as a list row. bind copies an InvestedEntity into texts, colors,
 * visibility and a logo, and records the entity and a no-disclosure flag. onClick reads that
 * entity and flag to decide where a tap goes. A tap on the name or logo opens the project detail
 * screen. A tap on the button either posts an EventBus message when there are no disclosures, or
 * opens the disclosure screen, saves a read time and hides the hint view.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.InvestedEntity;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.ui.activity.InvestedDisclosureByIdActivity;
import com.jr36.guquan.ui.activity.ProjectDetailActivity;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.RedHintManager;
import com.jr36.guquan.utils.Tool;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.appdot.DotUtils;
import com.jr36.guquan.utils.imageloader.GqImageLoader;

import org.greenrobot.eventbus.EventBus;

public class DisclosureListViewHolder extends BaseViewHolder<InvestedEntity> {
    @Bind(R.id.tv_dis_number)
    TextView tv_dis_number;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_dis_money)
    TextView tv_dis_money;
    @Bind(R.id.tv_dis_time)
    TextView tv_dis_time;
    @Bind(R.id.iv_icon)
    ImageView iv_icon;
    @Bind(R.id.tv_button)
    TextView tv_button;
    @Bind(R.id.iv_dis_hint)
    View iv_dis_hint;
    @Bind(R.id.tv_type)
    View tv_type;
    @Bind(R.id.rl_share_ratio)
    View rl_share_ratio;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.tv_share_ratio)
    TextView tv_share_ratio;
    /**
     * Set by bind from disclosure_count. It picks both the button text and the onClick branch, so
     * the two always agree for the last bound item.
     */
    boolean hasNoDisclosure;
    /**
     * Stays null until bind receives non-null data. A null bind leaves the previous entity in
     * place.
     */
    InvestedEntity entity;

    public DisclosureListViewHolder(ViewGroup parent) {
        super(UIUtil.inflate(parent.getContext(), R.layout.view_item_invested, parent));
    }

    @Override
    public void bind(InvestedEntity data) {
        if (data != null) {
            entity = data;
            // An empty count and the string "0" both mean no disclosures. For example, "3" is not
            // empty and not "0", so the row shows "3条投后披露" in bold.
            hasNoDisclosure = CommonUtil.isEmpty(data.disclosure_count) || "0".equals(data.disclosure_count);
            if (hasNoDisclosure) {
                tv_dis_number.setText("暂无投后披露");
                tv_dis_number.setTextColor(UIUtil.getColor(R.color.c_91979e));
                tv_dis_number.getPaint().setFakeBoldText(false);
            } else {
                tv_dis_number.setText(data.disclosure_count + "条投后披露");
                tv_dis_number.setTextColor(UIUtil.getColor(R.color.c_2b2e33));
                tv_dis_number.getPaint().setFakeBoldText(true);
            }
            // Only type "2" shows tv_type. Any other value, including null, hides it with GONE.
            tv_type.setVisibility("2".equals(data.type) ? View.VISIBLE : View.GONE);
            tv_name.setText(data.name);
            tv_dis_money.setText(data.investment + "元");
            tv_dis_time.setText("投资时间:  " + data.time);
            if (data.statusLable != null) {
                tv_status.setText(data.statusLable.value);
                int color;
                // The status color is stored without a leading hash, so one is prepended, and an
                // empty color falls back to a fixed default. Color.parseColor throws
                // IllegalArgumentException on a string it cannot parse.
                if (CommonUtil.isEmpty(data.statusLable.color)) {
                    color = Color.parseColor("#25B964");
                } else {
                    color = Color.parseColor("#" + data.statusLable.color);
                }
                tv_status.setTextColor(color);
            } else {
                // Without a status label only the text is cleared. The text color left by an
                // earlier bind of this reused row stays as it was.
                tv_status.setText("");
            }
            // INVISIBLE keeps the share-ratio area's space in the layout for rows whose category
            // is not "2". The ratio text below is set in both cases.
            rl_share_ratio.setVisibility("2".equals(data.category) ? View.VISIBLE : View.INVISIBLE);
            tv_share_ratio.setText(data.investment_ratio + "%");

            if (hasNoDisclosure) {
                tv_button.setText(UIUtil.getString(R.string.check_news));
                iv_dis_hint.setVisibility(View.GONE);
            } else {
                tv_button.setText(UIUtil.getString(R.string.check_disclosure));
                // The hint shows only when RedHintManager reports it for this project id and
                // latest disclosure time. onClick saves a new read time for the same id.
                iv_dis_hint.setVisibility(RedHintManager.isShow(data.cf_id, data.lastest_disclosure_time) ? View.VISIBLE : View.GONE);
            }

            GqImageLoader.displayProject(itemView.getContext(), data.logo, iv_icon);
        }
    }

    @OnClick({R.id.tv_name, R.id.tv_button, R.id.iv_icon})
    public void onClick(View view) {
        // Returns early on a fast double click. This is on top of the debouncing listener that
        // calls this method.
        if (UIUtil.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.tv_name:
            case R.id.iv_icon:
                if (entity != null)
                    ProjectDetailActivity.start(itemView.getContext(), entity.cf_id);
                break;
            case R.id.tv_button:
                if (hasNoDisclosure) {
                    // With no disclosures, the tap is passed on through EventBus with code 1701
                    // and the bound entity.
                    EventBus.getDefault().post(new Message2(1701, entity));
                } else {
                    InvestedDisclosureByIdActivity.start(view.getContext(), entity);
                    // Saving the read time and hiding the hint at once updates the row without
                    // waiting for a rebind.
                    RedHintManager.saveReadTime(entity.cf_id, Tool.discReadTime());
                    iv_dis_hint.setVisibility(View.GONE);
                    DotUtils.trackClick("invest_after", "invest_after_detail");
                }
                break;
        }
    }
}
