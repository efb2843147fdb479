/*
 * Fetches a Weibo user's profile by uid over HTTPS. show builds the users/show query from the app
 * key and the access token, reads the whole answer on a new thread and passes the text to the
 * listener. Any exception from connecting or reading reaches the listener as a WeiboException
 * instead.
 */
package com.vellarex.share.sina.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * 微博用户接口 (users/show of the Weibo open API). The answer comes on a worker thread.
 */
public class UsersAPI {
    private static final String SHOW_URL = "https://api.weibo.com/2/users/show.json";
    private final String appKey;
    private final Oauth2AccessToken token;

    public UsersAPI(Context context, String appKey, Oauth2AccessToken token) {
        this.appKey = appKey;
        this.token = token;
    }

    /**
     * Returns at once; each call starts its own thread, and the listener hears back later.
     */
    public void show(final long uid, final RequestListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(SHOW_URL + "?source=" + appKey + "&access_token=" + token.getToken()
                            + "&uid=" + uid).openStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try {
                        byte[] buffer = new byte[4096];
                        // Reads in 4 KB chunks until -1; the whole answer is kept in memory before
                        // it is handed on.
                        for (int len; (len = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        // Closes the stream even when reading fails, before the exception reaches
                        // the outer catch.
                        in.close();
                    }
                    // Runs on the worker thread, so a listener that touches views must move to the
                    // main thread itself.
                    listener.onComplete(out.toString("UTF-8"));
                } catch (Exception e) {
                    listener.onWeiboException(new WeiboException(e.getMessage()));
                }
            }
        }).start();
    }
}
