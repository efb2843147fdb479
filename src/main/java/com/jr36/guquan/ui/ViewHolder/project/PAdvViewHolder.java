/*
 * Shows the item's value as the text of a single text view, in a row view supplied by the caller.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.project.ProjectAdapterInfo;
import com.jr36.guquan.ui.base.BaseViewHolder;

public class PAdvViewHolder extends BaseViewHolder<ProjectAdapterInfo> {

    @Bind(R.id.tv_content)
    TextView tv_content;

    public PAdvViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ProjectAdapterInfo data) {
        // value is cast to CharSequence, so it must be text; a null item or value keeps the old
        // text.
        if(data != null && data.value != null){
            tv_content.setText((CharSequence)data.value);
        }
    }
}
