/*
 * Adapts a list of forums to grid cells, reusing cell views, and forwards each tap to an outside
 * listener after tracking it.
 */
package com.jr36.guquan.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.ForumEntity;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.appdot.DotUtils;

import java.util.List;

/**
 * Grid cells of forums, at most MAX_COUNT of them. Each cell has the id rl_project_model and
 * carries its ForumEntity as the tag under that id, which is how the forum tab opens it; a tap is
 * tracked under dotValues first.
 */
public class ClubModelAdapter extends BaseAdapter implements View.OnClickListener {

    private final List<ForumEntity> data;
    private final String dotValues;
    private View.OnClickListener onClickListener;
    /**
     * Cap on the cell count, unlimited by default. Set to 4 with 6 forums, getCount returns 4;
     * with 2 forums it returns 2.
     */
    private int MAX_COUNT = Integer.MAX_VALUE;

    public ClubModelAdapter(List<ForumEntity> data, String dotValues) {
        this.data = data;
        this.dotValues = dotValues;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setMAX_COUNT(int MAX_COUNT) {
        this.MAX_COUNT = MAX_COUNT;
    }

    @Override
    public int getCount() {
        return Math.min(MAX_COUNT, data.size());
    }

    @Override
    public ForumEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Only a freshly inflated view gets the id and this adapter as listener. A recycled view
        // keeps both, so only the texts and tag are rebound.
        if (view == null) {
            view = UIUtil.inflate(parent.getContext(), R.layout.view_club_model_item, parent);
            view.setId(R.id.rl_project_model);
            view.setOnClickListener(this);
        }
        ForumEntity entity = getItem(position);
        ((TextView) view.findViewById(R.id.tv_name)).setText(entity.name);
        ((TextView) view.findViewById(R.id.tv_count)).setText(entity.topic_count + "条讨论");
        // The tag is rewritten on every bind, so a recycled cell carries the forum it now shows,
        // not the one it showed before.
        view.setTag(R.id.rl_project_model, entity);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The tap is tracked even when no listener is set.
        DotUtils.trackClick("tab_bbs", dotValues);
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }
}
