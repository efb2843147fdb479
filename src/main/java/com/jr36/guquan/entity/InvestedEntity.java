/*
 * Serializable record of one invested project: logo, name, amount, disclosure count and
 * timestamps, plus newer-format management fee, limited partnership and status label objects.
 * investment_ratio belongs to the older format only.
 */
package com.jr36.guquan.entity;

import java.io.Serializable;

public class InvestedEntity implements Serializable{
    /* 新版特有 */
    public ProjectManageFee         management;
    public ProjectLimitedPartnership limited_partnership;
    public ProjectStatusLabel       statusLable;

    /* 旧版特有（新版有传，格式不一样） */
    public String investment_ratio;//持股比例

    /* 公共 */
    public String logo;
    public String cf_id;
    public String name;
    public String lastest_disclosure_time;//最近披露时间 (UNIX时间戳)  
    public String investment; //投资额（单位：元）
    public String disclosure_count;//披露次数
    public String category;
    public String time;//交割时间 (UNIX时间戳)
    public String type;

}
