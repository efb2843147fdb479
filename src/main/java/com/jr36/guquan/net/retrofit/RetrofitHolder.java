package com.jr36.guquan.net.retrofit;

import a.n;

import com.jr36.guquan.net.ApiUrls;

public enum RetrofitHolder {
    INSTANCE;

    private final n retrofit;

    /**
     * Runs once, when INSTANCE is first used. Every proxy from ApiClient is created from this one
     * object.
     */
    RetrofitHolder() {
        retrofit = new n.a_2().client(OkHttpClientHolder.INSTANCE.getOkHttpClient())
                .baseUrl(ApiUrls.baseUrl)
                .addConverterFactory(a.a.a.a_2.create())
                .build();
    }

    public n getRetrofit() {
        return retrofit;
    }
}
