/*
 * Plain user profile holder with public fields for identity, contacts, investor roles, location
 * codes, flags and timestamps. industry and school are arrays, the create and update times are
 * longs, and the class has no behavior of its own.
 */
package com.jr36.guquan.login.model;

/**
 * 用户信息类
 */
public class User {

    public String id;
    public String name;
    public String phone;
    public String email;
    public String nickName;
    public String avatar;
    public String coinvestorType;//联合投资人类型
    public String[] industry;//用户行业
    public String intro;
    public String leadInvestorType;
    public String weixin;
    public String weibo;
    public String linkedin;
    public long cteateTime;
    public long updateTime;//信息最后更新时间
    public String[] school;
    public int enterpriser;
    public int investorType;
    public int inviterUid;
    public int rolesValue;
    public int status;
    public int country;
    public int city;
    public int source;
    public boolean isEmailActivate;
    public boolean isDisplayWeixin;
    public boolean isOrganizationCoinvestor;
}
