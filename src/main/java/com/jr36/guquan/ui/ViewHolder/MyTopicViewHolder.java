/*
 * Shows one topic row from a TopicInfoEntity: title, picture marker, pinned marker, time and
 * comment count. The published flag is fixed at construction and decides whether the time is
 * followed by 发表 or 回应. line toggles the divider separately from bind.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.TopicInfoEntity;
import com.jr36.guquan.ui.base.BaseViewHolder;

public class MyTopicViewHolder extends BaseViewHolder<TopicInfoEntity> {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_haspic)
    View iv_haspic;
    @Bind(R.id.iv_istop)
    View iv_istop;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_comment_count)
    TextView tv_comment_count;
    @Bind(R.id.line)
    View line;

    boolean published;
    public MyTopicViewHolder(View itemView,View.OnClickListener listener, boolean published) {
        super(itemView);
        itemView.setOnClickListener(listener);
        this.published = published;
    }


    @Override
    public void bind(TopicInfoEntity item) {
        if(item == null) return;
        tv_title.setText(item.getTitle());
        iv_haspic.setVisibility(item.isHas_pic() ? View.VISIBLE : View.GONE);
        iv_istop.setVisibility(item.is_top() ? View.VISIBLE : View.GONE);
        // For example, a time of 10:20 with published true shows 10:20 发表, and with published
        // false shows 10:20 回应.
        tv_time.setText(item.getTime()+(published ?" 发表" :" 回应"));
        tv_comment_count.setText(item.getComment_count());
        // The item is stored as the tag so the click listener receives the tapped topic.
        itemView.setTag(item);
    }

    public void line(boolean isVisivble){

        line.setVisibility(isVisivble ? View.VISIBLE : View.GONE);

    }


}
