/*
 * Builds the single Retrofit instance on first access, from the shared OkHttpClient, the base URL
 * in ApiUrls and a Gson converter for JSON bodies; ApiClient creates every service proxy from it.
 */
package com.jr36.guquan.net.retrofit;

import retrofit2.Retrofit;

import com.jr36.guquan.net.ApiUrls;

public enum RetrofitHolder {
    INSTANCE;

    private final Retrofit retrofit;

    RetrofitHolder() {
        retrofit = new Retrofit.Builder().client(OkHttpClientHolder.INSTANCE.getOkHttpClient())
                .baseUrl(ApiUrls.baseUrl)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
