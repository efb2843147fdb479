/*
 * Shows the default Umeng feedback conversation as a chat, with replies sorted oldest first. User
 * replies and images appear in one bubble, and staff replies appear in another with a fixed
 * avatar. A timestamp is shown wherever more than an hour passed since the previous reply. The
 * adapter owns the sorted list and hands each holder its reply plus the previous reply's time, and
 * the list opens scrolled toward the newest reply.
 */
package com.jr36.guquan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jr36.guquan.R;
import com.jr36.guquan.utils.Tool;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.imageloader.GqImageLoader;
import com.jr36.guquan.ui.base.BaseActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.umeng.fb.util.c;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FeedBackHistoryActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    public static void toHere(Context context) {
        context.startActivity(new Intent(context, FeedBackHistoryActivity.class));
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_feedback_history;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        Conversation conversation = new FeedbackAgent(this).getDefaultConversation();
        ReplyAdapter replyAdapter = new ReplyAdapter(conversation.getReplyList());
        recyclerView.setAdapter(replyAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Scrolls to the item count, one past the last index, which moves the list toward its end.
        recyclerView.smoothScrollToPosition(replyAdapter.getItemCount());
    }

    @Override
    @OnClick(R.id.feedback)
    public void onClick(View view) {
        // Any tap on the feedback view closes the screen.
        finish();
    }


    /**
     * Each item layout holds both bubbles. bindData shows one and hides the other, which matters
     * because a recycled holder keeps its previous visibility.
     */
    private class ReplyViewHolder extends RecyclerView.ViewHolder {

        View staffLayout;
        View userLayout;

        TextView timeView;
        TextView staffContent;
        TextView userContent;

        ImageView staffAvatar;
        ImageView userImage;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            staffLayout = itemView.findViewById(R.id.message_kr);
            staffAvatar = (ImageView) itemView.findViewById(R.id.iv_his);
            staffContent = (TextView) itemView.findViewById(R.id.tv_content_his);

            userLayout = itemView.findViewById(R.id.message_user);
            userContent = (TextView) itemView.findViewById(R.id.tv_content_me);
            userImage = (ImageView) itemView.findViewById(R.id.iv_me);
        }

        public void bindData(Reply reply, long prevTime) {
            String timeText = null;
            // Show the time only when more than an hour passed since the previous reply
            if (reply.created_at - prevTime > 1000 * 60 * 60) {
                timeText = Tool.formatShowTime(reply.created_at);
            }
            // Setting null text on rows without a time keeps a recycled holder from showing a
            // stale time.
            timeView.setText(timeText);
            timeView.setVisibility(TextUtils.isEmpty(timeText) ? View.GONE : View.VISIBLE);
            // Only these two types are drawn as the user's own, and any other type, including
            // null, is drawn as staff.
            if ("new_feedback".equals(reply.type) || "user_reply".equals(reply.type)) {
                staffLayout.setVisibility(View.GONE);
                userLayout.setVisibility(View.VISIBLE);
                if ("image_reply".equals(reply.content_type)) {
                    userContent.setVisibility(View.GONE);
                    userImage.setVisibility(View.VISIBLE);
                    // The image source is the value c.b returns for this reply's id.
                    String m = c.b(itemView.getContext(), reply.reply_id);
                    GqImageLoader.displayImage(itemView.getContext(), m, userImage);
                    // Image bubbles drop the background and text bubbles restore it, since holders
                    // are reused for both kinds.
                    userLayout.setBackgroundResource(0);
                } else {
                    userContent.setVisibility(View.VISIBLE);
                    userImage.setVisibility(View.GONE);
                    userContent.setText(reply.content);
                    userLayout.setBackgroundResource(R.mipmap.message_me);
                }
            } else {
                staffLayout.setVisibility(View.VISIBLE);
                userLayout.setVisibility(View.GONE);
                GqImageLoader.displayCircleAvatar(itemView.getContext(), R.mipmap.avatar_secretaire, staffAvatar);
                staffContent.setText(reply.content);
            }
        }
    }

    private class ReplyAdapter extends RecyclerView.Adapter {

        private List<Reply> replies;

        public ReplyAdapter(List<Reply> replies) {
            // Keeps the given list and sorts it in place by creation time, so its order matches
            // the positions the adapter reports.
            this.replies = replies;
            if (replies != null && replies.size() > 0) {
                Collections.sort(replies, replyTimeComparator);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ReplyViewHolder(UIUtil.inflate(parent.getContext(), R.layout.view_item_feedback, parent));
        }

        /**
         * Passes the previous reply's time along, so each row decides on its own whether to show a
         * timestamp.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ReplyViewHolder) holder).bindData(replies.get(position), getPreviousTime(position));
        }

        @Override
        public int getItemCount() {
            return replies == null ? 0 : replies.size();
        }

        private long getPreviousTime(int index) {
            // Returns 0 for the first row and for out-of-range indexes, so the first reply's time
            // is compared against 0.
            return index > 0 && index < getItemCount() ? replies.get(index - 1).created_at : 0;
        }
    }

    private static final Comparator<Reply> replyTimeComparator = new Comparator<Reply>() {
        @Override
        public int compare(Reply lhs, Reply rhs) {
            // Compares explicitly instead of subtracting, because the difference of two long times
            // cannot be cast to int without overflow. Order is ascending, and replies with equal
            // times keep their relative order since Collections.sort is stable.
            return lhs.created_at > rhs.created_at ? 1 : lhs.created_at < rhs.created_at ? -1 : 0;
        }
    };

}
