/*
 * Serializable login result carrying the platform, token and user identifiers; sinaToken keeps the
 * Weibo SDK's token object.
 */
package com.vellarex.share.base;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.io.Serializable;

public class AuthEntity implements Serializable{
    public PlatformType platformType;

    public String accessToken;
    public String userId;
    public String openId;
    public Oauth2AccessToken sinaToken;
    public String userName;


}
