/*
 * Describes one post the user published: its id, title, time, comment count, and flags for having
 * pictures and for being pinned.
 */
package com.jr36.guquan.entity;

/**
 * 我发表的帖子.
 */
public class TopicInfoEntity {
    private String id;
    private String title;
    private String time;
    /**
     * Kept as a string and returned unparsed by getComment_count.
     */
    private String comment_count;
    private boolean has_pic;
    private boolean is_top;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getComment_count() {
        return comment_count;
    }

    public boolean isHas_pic() {
        return has_pic;
    }

    public boolean is_top() {
        return is_top;
    }
}
