/*
 * The public fields mirror the response's JSON keys; errcode and errmsg carry its error.
 */
package com.jr36.guquan.login.model;

// 微信 userinfo 接口的返回结果
public class WXUserInfo {
    public int errcode;
    public String errmsg;
    public String openid;
    public String nickname;
    public String headimgurl;
    public String unionid;
}
