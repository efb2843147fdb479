/*
 * Forces each request passing through it to carry exactly one User-Agent header with the value
 * given at construction. intercept copies the request, removes any existing User-Agent before
 * adding its own so the header is replaced rather than duplicated, and sends the copy down the
 * chain.
 */
package com.jr36.guquan.net.retrofit.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    private static final String USER_AGENT_HEADER = "User-Agent";
    private final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request requestWithUserAgent = originalRequest.newBuilder()
                .removeHeader(USER_AGENT_HEADER)
                .addHeader(USER_AGENT_HEADER, userAgent)
                .build();
        return chain.proceed(requestWithUserAgent);
    }
}
