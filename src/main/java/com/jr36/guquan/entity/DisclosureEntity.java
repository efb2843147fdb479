package com.jr36.guquan.entity;

import java.io.Serializable;

/**
 * One row in the disclosure list; open details by id.
 */
public class DisclosureEntity implements Serializable
{
    public String id;// 披露信息的id
    public String title;//披露信息的标题
    public String time;//发布时间 (UNIX时间戳)
    public String cf_id;//项目编号
    public String company_name; //公司名称
}
