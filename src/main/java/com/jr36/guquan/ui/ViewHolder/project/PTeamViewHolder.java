/*
 * Shows one team member on the project detail page. bind takes a PTeam from the item's value and
 * fills the avatar, position, name and description, then toggles two dividers from that member's
 * data.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.project.PTeam;
import com.jr36.guquan.entity.project.ProjectAdapterInfo;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.imageloader.GqImageLoader;

/**
 * 项目详情-团队
 */

public class PTeamViewHolder extends BaseViewHolder<ProjectAdapterInfo> {

    @Bind(R.id.iv_imageview)
    ImageView iv_imageview;
    @Bind(R.id.tv_job)
    TextView  tv_job;
    @Bind(R.id.tv_name)
    TextView  tv_name;
    @Bind(R.id.tv_desc)
    TextView  tv_desc;
    @Bind(R.id.bottom_line)
    View      bottom_line;
    @Bind(R.id.line)
    View      line;

    public PTeamViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ProjectAdapterInfo info) {
        // A value that is not a PTeam, or a null value, leaves every view as the previously bound
        // member left it.
        if (info == null || info.value == null || !(info.value instanceof PTeam)) return;

        PTeam team = (PTeam) info.value;

        // The avatar is loaded as a circle into iv_imageview, using the item view's context.
        GqImageLoader.displayCircleAvatar(itemView.getContext(), team.avatar, iv_imageview);
        tv_job.setText(team.position);
        tv_name.setText(team.name);
        tv_desc.setText(team.desc);
        // The divider under the row is hidden for the member flagged isLast and shown for every
        // other member.
        bottom_line.setVisibility(team.isLast ? View.GONE : View.VISIBLE);
        // line is shown only when position has text. For example, a member with an empty position
        // gets GONE here.
        line.setVisibility(CommonUtil.isEmpty(team.position) ? View.GONE : View.VISIBLE);

    }

}
