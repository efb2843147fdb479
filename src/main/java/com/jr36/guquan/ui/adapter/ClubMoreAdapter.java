/*
 * Shows forum entries in a RecyclerView through BaseRecyclerAdapter. Each ViewHolder inflates a
 * club item row, gives it 5 dp margins on every side and shows the forum name and its topic count
 * with a fixed suffix. The bound ForumEntity is kept as the row's tag, so the shared click
 * listener can tell which forum was tapped.
 */
package com.jr36.guquan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.entity.ForumEntity;
import com.jr36.guquan.ui.base.BaseRecyclerAdapter;
import com.jr36.guquan.ui.base.BaseViewHolder;

import java.util.List;

public class ClubMoreAdapter extends BaseRecyclerAdapter<ForumEntity> {

    public ClubMoreAdapter(Context context, List<ForumEntity> items, View.OnClickListener listener) {
        super(context, listener, items);
    }

    @Override
    public BaseViewHolder<ForumEntity> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(UIUtil.inflate(parent.getContext(), R.layout.view_club_model_item, parent));
    }

    public class ViewHolder extends BaseViewHolder<ForumEntity> {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_count)
        TextView tv_count;

        public ViewHolder(View itemView) {
            super(itemView);
            // The cast assumes the inflated view already carries RecyclerView.LayoutParams from
            // its parent.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            params.leftMargin = UIUtil.dp(5);
            params.topMargin = UIUtil.dp(5);
            params.rightMargin = UIUtil.dp(5);
            params.bottomMargin = UIUtil.dp(5);
            itemView.setLayoutParams(params);
            itemView.setOnClickListener(mOnClickListener);
        }

        @Override
        public void bind(ForumEntity data) {
            // A null entry leaves the row unchanged, including any text and tag left over from a
            // recycled earlier item.
            if (data == null) {
                return;
            }
            tv_name.setText(data.name);
            tv_count.setText(data.topic_count + "条讨论");
            itemView.setTag(data);
        }
    }
}
