/*
 * Renders one icon row. When the ProjectAdapterInfo value is a PIcEntity, bind passes its resId to
 * GqImageLoader for a circular image in iv_icon, then writes its hint and value into the two
 * TextViews.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.project.PIcEntity;
import com.jr36.guquan.entity.project.ProjectAdapterInfo;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.utils.imageloader.GqImageLoader;

/**
 * 项目概览icon
 */
public class PIcViewHolder extends BaseViewHolder<ProjectAdapterInfo> {
    @Bind(R.id.iv_icon)
    ImageView iv_icon;

    @Bind(R.id.tv_hint)
    TextView tv_hint;

    @Bind(R.id.tv_value)
    TextView tv_value;

    public PIcViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ProjectAdapterInfo info) {
        // Any other payload, including null, is ignored, and the previous row content stays on
        // screen.
        if (info == null || info.value == null || !(info.value instanceof PIcEntity)) {
            return;
        }

        PIcEntity value = (PIcEntity) info.value;
        GqImageLoader.displayCircleAvatar(itemView.getContext(), value.resId, iv_icon);
        tv_hint.setText(value.hint);
        tv_value.setText(value.value);
    }
}
