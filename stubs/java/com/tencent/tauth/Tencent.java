// Stand-in for the Tencent QQ open SDK (not served by any registry): sign-in and share, which find no QQ app and report cancel.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Reports cancel at once, starting no sign-in; the real SDK opens a QQ sign-in and reports its
     * outcome later.
     */
    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onCancel();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }

    public boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public String getAppId() {
        return token.getAppId();
    }

    public QQToken getQQToken() {
        return token;
    }
}
