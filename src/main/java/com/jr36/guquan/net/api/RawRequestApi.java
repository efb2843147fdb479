/*
 * Declares untyped GET, POST and PUT calls whose address is given per call through @Url. Each
 * returns the raw ResponseBody for the caller to parse.
 */
package com.jr36.guquan.net.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Description     请求原始api定义
 */
public interface RawRequestApi {
    /**
     * 通用Get请求
     *
     * @param url 请求地址
     */
    @GET
    Call<ResponseBody> commonGet(@Url String url,@QueryMap Map<String,String> mapData);

    /**
     * The map becomes form fields, and the token is sent in the Z-BBS-X-XSRF-TOKEN header.
     * Retrofit leaves out a null header. A relative url is resolved against the base URL, while an
     * absolute one is used as given.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> commonPost(@Header("Z-BBS-X-XSRF-TOKEN") String token, @Url String url,
                                        @FieldMap Map<String, String> data);

    /**
     * Same request shape as commonPost, but sent with the PUT method.
     */
    @FormUrlEncoded
    @PUT()
    Call<ResponseBody> commonPut(@Header("Z-BBS-X-XSRF-TOKEN") String token, @Url String url,
                                       @FieldMap Map<String, String> data);





}
