/*
 * Shows the address of a PMap item and, when the map view is tapped, opens MapActivity with that
 * same PMap. bind stores the item in mapInfo, and onClick later passes it along.
 */
package com.jr36.guquan.ui.ViewHolder.project;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.project.PMap;
import com.jr36.guquan.entity.project.ProjectAdapterInfo;
import com.jr36.guquan.ui.activity.MapActivity;
import com.jr36.guquan.ui.base.BaseViewHolder;

public class PMapViewHolder extends BaseViewHolder<ProjectAdapterInfo> {

    @Bind(R.id.tv_content) TextView tv_content;
    /**
     * Null until the first bind with a PMap value; a later bind with another type keeps the
     * earlier one.
     */
    PMap mapInfo;

    public PMapViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ProjectAdapterInfo info) {
        if (info != null && info.value != null && info.value instanceof PMap) {
            mapInfo = (PMap) info.value;
            tv_content.setText(mapInfo.address);
        }
    }

    @OnClick(R.id.map)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.map:
                MapActivity.start(itemView.getContext(), mapInfo);
                break;
            default:
                break;
        }
    }
}
