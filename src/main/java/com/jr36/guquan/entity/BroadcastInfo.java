package com.jr36.guquan.entity;

/**
 * 公告轮播: a text with its time and an optional link.
 */
public class BroadcastInfo {
    private String content;
    private String time;
    private String link;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLink() {
        return link;
    }
}
