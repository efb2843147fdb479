// Stand-in for the Umeng feedback SDK (not served by any registry): one message of a feedback conversation.
package com.umeng.fb.model;

public class Reply {
    public long created_at;
    public String type;
    public String content_type;
    public String reply_id;
    public String content;
    /** Address of the picture of an image reply. */
    public String url;
}
