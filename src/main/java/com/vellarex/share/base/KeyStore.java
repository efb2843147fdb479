package com.vellarex.share.base;

/**
 * A platform's keys as SharesdkKey lists them: the app id (app key for Weibo) and the secret.
 * Weibo reads them as weiboId and redirectUrl.
 */
public class KeyStore {
    public final String appId;
    public final String weiboId;
    public final String redirectUrl;
    private final String secret;

    public KeyStore(String appId, String secret) {
        this.appId = appId;
        this.weiboId = appId;
        this.redirectUrl = secret;
        this.secret = secret;
    }

    public String getAppid() {
        return appId;
    }

    public String getAppsecret() {
        return secret;
    }
}
