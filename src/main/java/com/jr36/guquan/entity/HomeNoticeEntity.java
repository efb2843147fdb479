/*
 * One headline news item on the home screen: id, title and link.
 */
package com.jr36.guquan.entity;

public class HomeNoticeEntity {
    public String id;
    public String link;//资讯链接
    public String title;
}
