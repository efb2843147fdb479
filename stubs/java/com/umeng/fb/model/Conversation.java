// Stand-in for the Umeng feedback SDK (not served by any registry): a feedback conversation, kept in memory only; a sync sends nothing and receives no reply.
package com.umeng.fb.model;

import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class Conversation {
    private final List<Reply> replies = new ArrayList<>();

    public List<Reply> getReplyList() {
        return replies;
    }

    public void addUserReply(String content) {
        addUserReply(content, null, "text_reply", -1.0F);
    }

    public void addUserReply(String content, String url, String contentType, float audioDuration) {
        Reply reply = new Reply();
        reply.created_at = System.currentTimeMillis();
        reply.type = "user_reply";
        reply.content_type = contentType;
        reply.reply_id = UUID.randomUUID().toString();
        reply.content = content;
        reply.url = url;
        replies.add(reply);
    }

    public void sync(SyncListener listener) {
        if (listener != null) {
            listener.onSendUserReply(Collections.<Reply>emptyList());
            listener.onReceiveDevReply(Collections.<Reply>emptyList());
        }
    }
}
