/*
 * WeChatAuth treats a null or "0" errcode as success, and only then reads access_token, openid and
 * unionid.
 */
package com.jr36.guquan.login.model;

// 微信 access_token 接口的返回结果
public class WXAccessToken {
    public int expires_in;
    public String access_token;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;
    public String errcode;
    public String errmsg;
}
