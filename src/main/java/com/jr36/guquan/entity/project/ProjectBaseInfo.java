/*
 * Holds a project's base fields as a plain public bean: identity, company texts and images, a
 * follow flag, money amounts as strings, status as an int code, rate as a double, tags as an
 * array, and a ProjectStatusLabel.
 */
package com.jr36.guquan.entity.project;

import com.jr36.guquan.entity.ProjectStatusLabel;

/**
 * 项目基本信息. status: 25 意向, 30 认购, 35 and 50 募资结束.
 */
public class ProjectBaseInfo {
    public String cf_id;
    public String company_name;
    public String company_brief;
    public String company_logo;
    public String head_img;
    public String summary;
    public boolean is_follow;
    public int status;
    public String payUrl;
    public String category;
    public ProjectStatusLabel statusLabel;
    public String[] tag;
    public double rate;
    public String cf_raising;
    public String cf_success_raising_offer;
    public String intent_amount;
    public String round;
    public String min_investment;
    public String lead_investment;
    public String sell_shares;
    public String management_fee_pattern;
}
