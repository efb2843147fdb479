/*
 * Serializable user profile record with public fields for identity, investor classification,
 * contact details, timestamps and linked account data.
 */
package com.jr36.guquan.login.model;

import com.jr36.guquan.entity.AccountBindEntity;

import java.io.Serializable;

public class UserInfo implements Serializable{
	public  String id; //用户Id
	public  String nickName;  //用户昵称
	public  String avatar;  // 用户头像
	public  String intro;  //用户简介
	public  int status;  //用户状态
	public  int coinvestorType; //从投资者类型
	public  int investorType;  //投资者类型
	public  boolean isEmailActivate; // 邮箱是否已激活
	public  boolean isDisplayWeixin; // 是否显示微信
	public  int source;  //注册来源
	public  long cteateTime; //创建时间
	public  long updateTime; //更新时间
	public  int inviterUid; //邀请人用户Id
	public  boolean isOrganizationCoinvestor;  //是否为机构跟投人
	public  String[]  school; //教育经历
	public  String leadInvestorType;  //主投资者
	public  String  weibo;
	public  String  linkedin;
	public  String  weixin;
	public  String  phone;
	public  String  email;
	public  String  name;
	public  int  enterpriser;  //企业家
	/**
	 * Java serialization of a UserInfo throws NotSerializableException when this field is
	 * non-null, unless AccountBindEntity itself implements Serializable.
	 */
	public AccountBindEntity account;
}
