/*
 * Serializable holder for one project list row: company details, fundraising figures, a FundStatus
 * and, in the newer layout, a ProjectStatusLabel and pay link. The static constants hold raw
 * status keys, and item_type defaults to 1, a project row, unless set to 0.
 */
package com.jr36.guquan.entity;

import java.io.Serializable;

public class ActionsData implements Serializable{

    public static final String preheat  = "preheat";//预热中
    /**
     * Named pnew because new is a Java keyword; the value it holds is the key "new".
     */
    public static final String pnew     = "new";//融资中
    public static final String underway = "underway";//投资中
    public static final String finish   = "finish";//结束

    public String cf_success_raising_offer;
    public String cf_raising;
    public String company_brief;
    public String company_logo;
    public double rate;
    public String round;
    public String category;
    public String file_list_img;
    public String sell_shares;
    public String company_id;
    public String crowdFundingId;
    public String company_name;
    public String min_investment;
    public String lead_investment;
    public boolean can_exit;
    public FundStatus  fundStatus;
    public String[] tag;
    public int item_type = 1; // 1 为项目 item 0 为蓝条 item

    /* 新版 */
    public ProjectStatusLabel statusLabel;
    public String payUrl;


}
