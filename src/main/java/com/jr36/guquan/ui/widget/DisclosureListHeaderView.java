/*
 * Fills a fixed header layout with the details of one invested project from an InvestedEntity. The
 * constructors all chain to the three-argument one, which inflates the layout into this view and
 * then binds the child fields, so the fields exist before bindData is called. bindData hides the
 * whole header when given null. Otherwise it sets the status label and colour, the investment
 * amount, the management fee, the share ratio and the partnership details, and last of all it
 * starts loading the logo image.
 */
package com.jr36.guquan.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.InvestedEntity;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.imageloader.GqImageLoader;

public class DisclosureListHeaderView extends FrameLayout {

    /**
     * These child views are filled in by ButterKnife.bind in the constructor, and they are only
     * used from bindData.
     */
    @Bind(R.id.tv_status)     TextView tv_status;
    @Bind(R.id.tv_type)       View tv_type;
    @Bind(R.id.iv_icon)       ImageView iv_icon;
    @Bind(R.id.tv_dis_money)  TextView tv_dis_money;
    @Bind(R.id.tv_manage_fee) TextView tv_manage_fee;
    @Bind(R.id.tv_manage_fee_hint)  TextView tv_manage_fee_hint;
    @Bind(R.id.tv_share_ratio)       TextView tv_share_ratio;
    @Bind(R.id.tv_belong)     TextView tv_belong;
    @Bind(R.id.tv_belong_number)     TextView tv_belong_number;
    @Bind(R.id.rl_share_ratio)      View rl_share_ratio;
    @Bind(R.id.iv_line)        View iv_line;
    @Bind(R.id.rl_belong)      View rl_belong;

    public DisclosureListHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public DisclosureListHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated first because binding looks up these ids among this view's children.
     * If binding ran first, it would find nothing.
     */
    public DisclosureListHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView();
        ButterKnife.bind(this, this);
    }

    private void inflateView() {
        UIUtil.inflate(getContext(), R.layout.view_disclosure_list_header, this, true);
    }

    public void bindData(InvestedEntity entity) {
        if (entity == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (entity.statusLable != null) {
            tv_status.setText(entity.statusLable.value);
            // A stored colour such as "FF8800" gets a "#" in front, giving "#FF8800". An empty
            // colour falls back to "#25B964". Color.parseColor throws if the resulting string is
            // not a valid colour.
            int statusColor = Color.parseColor(CommonUtil.isEmpty(entity.statusLable.color) ? "#25B964" : "#" + entity.statusLable.color);
            tv_status.setTextColor(statusColor);
        }

        // tv_type is shown only when the entity's type is exactly the string "2". Every other
        // value, null included, hides it.
        tv_type.setVisibility("2".equals(entity.type) ? VISIBLE : GONE);

        // The amount is joined as text with the currency suffix 元. For example, an investment of
        // 5000 shows as "5000元".
        tv_dis_money.setText(entity.investment + "元");
        if (entity.management != null) {
            // When pattern is "0", the fee is a fixed amount, as in "200元" with the hint 管理费. When
            // pattern is "1", it is a percentage, as in "2%" with the hint 价内管理费. Any other
            // pattern leaves both views with their earlier text.
            if ("0".equals(entity.management.pattern)) {
                tv_manage_fee_hint.setText("管理费");
                tv_manage_fee.setText(entity.management.fee + "元");
            } else if ("1".equals(entity.management.pattern)) {
                tv_manage_fee.setText(entity.management.fee + "%");
                tv_manage_fee_hint.setText("价内管理费");
            }
        }

        tv_share_ratio.setText(entity.investment_ratio + "%");

        // For a category other than "2", this line first sets the view to GONE, and then the else
        // branch changes it to INVISIBLE. The row stays hidden but still takes up its space.
        rl_share_ratio.setVisibility("2".equals(entity.category) ? VISIBLE : GONE);
        if ("2".equals(entity.category)) {
            if (entity.limited_partnership != null) {
                tv_belong.setText(entity.limited_partnership.name);
                // The partnership share is shown with a prefix, so a ratio of 30 becomes
                // "占合伙企业：30%".
                tv_belong_number.setText("占合伙企业：" + entity.limited_partnership.investment_ratio + "%");
            }
        } else {
            rl_share_ratio.setVisibility(View.INVISIBLE);
            rl_belong.setVisibility(View.GONE);
            tv_belong_number.setVisibility(View.GONE);
            iv_line.setVisibility(View.GONE);
        }
        // The logo is loaded last, after all the text has been set, and it goes into iv_icon on
        // every non-null bind.
        GqImageLoader.displayProject(getContext(), entity.logo, iv_icon);
    }

}
