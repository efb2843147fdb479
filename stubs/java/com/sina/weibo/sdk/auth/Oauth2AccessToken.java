// Stand-in for the old Sina Weibo SDK 3.x (not served by any registry): a signed-in user's token.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;

public class Oauth2AccessToken implements Serializable {
    private final String token;
    private final String uid;

    private Oauth2AccessToken(String token, String uid) {
        this.token = token;
        this.uid = uid;
    }

    /** Reads "access_token" and "uid"; null when there is no token. */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        if (values == null || TextUtils.isEmpty(values.getString("access_token"))) {
            return null;
        }
        return new Oauth2AccessToken(values.getString("access_token"), values.getString("uid"));
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }
}
