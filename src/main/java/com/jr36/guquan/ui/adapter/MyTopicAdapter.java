/*
 * Shows topic entries followed by a footer row at index topics.size(), present only when at least
 * one topic exists. onCreateViewHolder either inflates a topic item bound to the click listener
 * and topicFlag, or returns the single shared footer holder. setData replaces or extends the list
 * and refreshes everything. onBindViewHolder binds each topic and hides the divider on the last
 * one.
 */
package com.jr36.guquan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.TopicInfoEntity;
import com.jr36.guquan.ui.ViewHolder.MyTopicViewHolder;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.ui.base.FooterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyTopicAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View type ints compared in onCreateViewHolder and onBindViewHolder.
     */
    public static final int TYPE_ITEM = 0x01;
    public static final int TYPE_FOOTER = 0x02;
    private List<TopicInfoEntity> topics = new ArrayList<>();
    private FooterViewHolder footerHolder;
    private Context context;
    private View.OnClickListener clickListener;
    /**
     * Passed unchanged to every item holder at creation.
     */
    private boolean topicFlag;//我的话题标记
    
    public MyTopicAdapter(Context context, View.OnClickListener clickListener, boolean topicFlag) {
        this.context = context;
        this.clickListener = clickListener;
        this.topicFlag = topicFlag;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case TYPE_ITEM:
                View inflate = LayoutInflater.from(context).inflate(R.layout.view_my_topic_item, parent, false);
                holder = new MyTopicViewHolder(inflate, clickListener, topicFlag);
                break;
            case TYPE_FOOTER:
                holder = getFooterHolder();
                break;
        }
        return holder;
    }

    public View.OnClickListener getOnClickListener() {
        return clickListener;
    }

    /**
     * The listener is handed over when a holder is created, so only holders created after this
     * call use the new one.
     */
    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * With reLoad the old topics are dropped before anything is added. A null list still triggers
     * a refresh, so reLoad with null leaves an empty list and no footer.
     */
    public void setData(List<TopicInfoEntity> list, boolean reLoad) {
        if (reLoad) {
            topics.clear();
        }

        if (list == null) {
            notifyDataSetChanged();
            return;
        }
        topics.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                ((MyTopicViewHolder)holder).bind(topics.get(position));
                ((MyTopicViewHolder)holder).line(position != getItemCount() - 2);
                break;
            case TYPE_FOOTER:
                break;
        }
    }

    public FooterViewHolder getFooterHolder() {
        if (footerHolder == null) {
            footerHolder = new FooterViewHolder(context);
            footerHolder.getRootView().setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return footerHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // With no topics the count is 0, so position 0 is never requested and the footer check
        // cannot fire.
        return position == topics.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return topics.size() == 0 ? 0 : topics.size() + 1;
    }
}
