// Stand-in for the Umeng feedback SDK (not served by any registry): its helper (the SDK's own obfuscated name) giving the picture of an image reply.
package com.umeng.fb.util;

import android.content.Context;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Reply;

public class c {
    private c() {
    }

    /** The picture address of the default conversation's reply with this id, or null. */
    public static String b(Context context, String replyId) {
        for (Reply reply : new FeedbackAgent(context).getDefaultConversation().getReplyList()) {
            if (reply.reply_id != null && reply.reply_id.equals(replyId)) {
                return reply.url;
            }
        }
        return null;
    }
}
