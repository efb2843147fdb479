/*
 * Shows the lead investor. For a PLeadInvestor payload, bind loads the avatar through
 * GqImageLoader and writes the intro. It then sets the name line from buildLeaderText, whose
 * lead_monkey suffix is drawn in the theme colour.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.project.PLeadInvestor;
import com.jr36.guquan.entity.project.ProjectAdapterInfo;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.imageloader.GqImageLoader;

/**
 * 项目领投人信息
 */
public class PLeadInvestorViewHolder extends BaseViewHolder<ProjectAdapterInfo> {
    @Bind(R.id.iv_imageview)
    ImageView iv_imageview;

    @Bind(R.id.tv_leader_name)
    TextView tv_leader_name;

    @Bind(R.id.tv_leader_desc)
    TextView tv_leader_desc;

    public PLeadInvestorViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ProjectAdapterInfo info) {
        if (info == null || info.value == null || !(info.value instanceof PLeadInvestor)) {
            return;
        }

        PLeadInvestor value = (PLeadInvestor) info.value;
        GqImageLoader.displayProject(itemView.getContext(), value.avatar, iv_imageview);
        tv_leader_desc.setText(value.intro);
        tv_leader_name.setText(buildLeaderText(itemView.getContext(), value.name, value.lead_monkey));
    }

    /**
     * Appends two spaces, 领投 and leadMonkey to the name, then colours that suffix. Example: name
     * "AB" and leadMonkey "100" give "AB  领投100" of length 9, and the span runs from 9 - 7 = 2 to
     * 9. An empty leadMonkey gives an empty suffix and a zero-length span at the end.
     */
    private SpannableString buildLeaderText(Context context, String name, String leadMonkey) {
        String spaceLeadMonkey = CommonUtil.isEmpty(leadMonkey) ? "" : ("  领投" + leadMonkey);

        SpannableString leaderText = new SpannableString(name + spaceLeadMonkey);
        int spannableLength = leaderText.length();
        leaderText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme)), spannableLength - spaceLeadMonkey.length(), spannableLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return leaderText;
    }
}
