/*
 * Holds, for the whole process, the PersistentCookieStore that OkHttp's cookie jar writes into. It
 * also offers helpers that copy those cookies into Android's WebView CookieManager or clear both
 * sides. getInstance builds the store lazily, so preferences are read on first use. WebView keeps
 * its own cookies, so changes in the store reach it only when sysWebviewCookie runs.
 */
package com.jr36.guquan.net.util;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.jr36.guquan.utils.UIUtil;

import java.net.HttpCookie;
import java.util.List;

public class NetCookieManager {
    public PersistentCookieStore persistentCookieStore;

    private static volatile NetCookieManager instance;

    private NetCookieManager() {
        persistentCookieStore = new PersistentCookieStore();
    }

    public static NetCookieManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a store; volatile makes the finished instance visible to other threads.
            synchronized (NetCookieManager.class) {
                if (instance == null) {
                    instance = new NetCookieManager();
                }
            }
        }
        return instance;
    }

    public List<HttpCookie> getCookieStore() {
        return persistentCookieStore.getCookies();
    }

    /**
     * Clears the persisted and in-memory store first, then the WebView's own cookies, so neither
     * side keeps any cookie afterwards.
     */
    public void removeAllCookie() {
        persistentCookieStore.removeAll();
        removeWebviewCookie();
    }

    public void sysWebviewCookie() {
        try {
            // CookieSyncManager.getInstance throws unless createInstance ran first, which is why
            // every helper here calls createInstance before using it.
            CookieSyncManager.createInstance(UIUtil.getContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            List<HttpCookie> cookieList = getCookieStore();
            // Every cookie, whatever domain it was stored under, is set on the single domain from
            // getCookieDomain. It is set using HttpCookie.toString, which for a version 0 cookie
            // is just name=value, so path and expiry are not carried over.
            for (HttpCookie cookie : cookieList) {
                if (cookie != null)
                    cookieManager.setCookie(BuildConfigUtil.getCookieDomain(), cookie.toString());
            }
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            //nothing to do
        }
    }

    public void removeWebviewCookie() {
        try {
            CookieSyncManager.createInstance(UIUtil.getContext());
            // Removes both persistent and session cookies held by WebView, then pushes the change
            // to storage.
            CookieManager.getInstance().removeAllCookie();
            CookieManager.getInstance().removeSessionCookie();
            CookieSyncManager.getInstance().sync();
            CookieSyncManager.getInstance().startSync();
        } catch (Exception e) {
            // nothing to do
        }
    }

    //webview单独支持跨站请求的设置方法
    public void setAcceptThirdPartyCookies(WebView webview) {
        // Per-WebView third-party cookie control exists only from Lollipop (API 21); on older
        // releases the call is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                CookieSyncManager.createInstance(UIUtil.getContext());
                CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true);
                CookieSyncManager.getInstance().sync();
            } catch (Exception e) {
                // nothing to do
            }
        }
    }
}
