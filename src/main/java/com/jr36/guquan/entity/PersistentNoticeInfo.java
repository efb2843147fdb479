/*
 * A persistent notice: id, text content and link.
 */
package com.jr36.guquan.entity;

public class PersistentNoticeInfo {
    public String id;
    public String content;
    public String link;
}
