/*
 * Builds the single OkHttpClient that RetrofitHolder gives to Retrofit, once, when the enum
 * constant is first touched. Every request passes the logging interceptor and then the one that
 * sets the User-Agent. Failed connections are retried, and connect and read each time out after 25
 * seconds. Cookies go into the persistent store owned by NetCookieManager, the same store that
 * NetCookieManager later copies into WebView.
 */
package com.jr36.guquan.net.retrofit;

import com.jr36.guquan.net.UserAgentUtil;
import com.jr36.guquan.net.retrofit.interceptor.UserAgentInterceptor;
import com.jr36.guquan.net.util.NetCookieManager;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public enum OkHttpClientHolder {
    INSTANCE;

    private final OkHttpClient okHttpClient;
    private static final int CONNECT_TIMEOUT_SECONDS = 25;
    private static final int READ_TIMEOUT_SECONDS = 25;

    OkHttpClientHolder() {
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(createLoggingInterceptor())
                .addInterceptor(new UserAgentInterceptor(UserAgentUtil.getUserAgent()))
                .retryOnConnectionFailure(true)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .cookieJar(new JavaNetCookieJar(new CookieManager(NetCookieManager.getInstance().persistentCookieStore, CookiePolicy.ACCEPT_ALL)))
                .build();
    }

    private Interceptor createLoggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // At level NONE the interceptor passes requests through without logging anything; raising
        // the level here is what turns traffic logging on.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        return logging;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
