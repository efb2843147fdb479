/*
 * Puts the content text of a PNotice item into a single TextView.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.project.PNotice;
import com.jr36.guquan.entity.project.ProjectAdapterInfo;
import com.jr36.guquan.ui.base.BaseViewHolder;

public class PNoticeViewHolder extends BaseViewHolder<ProjectAdapterInfo> {

    @Bind(R.id.tv_notice)
    TextView tv_notice;

    public PNoticeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ProjectAdapterInfo info) {
        // A null item, or a value of another type, leaves the previous text in place, which
        // matters when the row is recycled.
        if (info != null && info.value != null && info.value instanceof PNotice) {
            tv_notice.setText(((PNotice) info.value).content);
        }
    }
}
