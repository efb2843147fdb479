/*
 * One home banner: image, title, link, plus project count and raising figures.
 */
package com.jr36.guquan.entity;

public class HomeBannerEntity {
    public String img_url;
    public String title;
    public String link_url;
    public String project_count;
    public String raising;
}
