/*
 * Holds one manager's review with their name, avatar, WeChat id and position.
 */
package com.jr36.guquan.entity.project;

/**
 * 项目经理点评.
 */
public class PReviews {
    public String name;
    public String avatar;
    public String wechat;
    public String position;
    public String review;
}
