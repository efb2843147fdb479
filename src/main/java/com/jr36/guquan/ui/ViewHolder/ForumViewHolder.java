/*
 * Fills a forum list row from a ClubListEntity. The caller supplies an already inflated view and a
 * click listener, which is attached to the whole row. bind also stores the entity as the row
 * view's tag, where any code holding the clicked view can read it.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.ClubListEntity;
import com.jr36.guquan.ui.base.BaseViewHolder;

public class ForumViewHolder extends BaseViewHolder<ClubListEntity> {
    @Bind(R.id.tv_forum_content)
    TextView tv_forum_content;
    @Bind(R.id.tv_forum_name)
    TextView tv_forum_name;
    @Bind(R.id.tv_forum_count)
    TextView tv_forum_count;
    @Bind(R.id.tv_forum_view)
    TextView tv_forum_view;

    public ForumViewHolder(View itemView, View.OnClickListener onClickListener) {
        // This constructor passes the view's own context and the view to the base class, unlike
        // the other holders, which inflate a layout from the parent.
        super(itemView.getContext(), itemView);
        this.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public void bind(ClubListEntity entity) {
        // A null entity skips every step, leaving the tag and texts from an earlier bind of this
        // reused row in place.
        if (entity != null) {
            itemView.setTag(entity);
            tv_forum_content.setText(entity.title);
            tv_forum_name.setText(entity.section_name);
            tv_forum_count.setText(entity.comment_count);
            tv_forum_view.setText(entity.view_count);
        }
    }
}
